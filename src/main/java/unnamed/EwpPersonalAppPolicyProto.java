/*
 * Defines four message types, each with an immutable message class and a mutable builder:
 * ConsistencyToken, Policy, Policy's nested ProductPolicy, and ProductId. They look up descriptor
 * and accessor tables that the outer class's static block fills. A ConsistencyToken optionally
 * holds one Policy. A Policy holds an availability enum and a list of ProductPolicy entries, and
 * each ProductPolicy optionally holds one ProductId and its own availability enum. Data enters
 * through builder setters or through a builder's h() loop, which reads wire tags until tag 0. The
 * builder's d() then copies only the fields whose presence bits are set into a new message, and
 * build() also rejects a result whose isInitialized() is false.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Owns the shared file descriptor and one descriptor and accessor-table pair per message. Every
 * nested message and builder reaches its metadata through the package-private getters below, which
 * first triggers this class's static block.
 */
public final class EwpPersonalAppPolicyProto extends vg2 {
    /**
     * Assigned first in the static block, because the later lookups read it back through
     * getDescriptor().
     */
    private static uh1.g descriptor;

    /**
     * Each descriptor is paired with an accessor table built from it. All pairs are set once in
     * the static block, in a fixed order, and never reassigned.
     */
    private static final uh1.b_2 productIdDescriptor;
    private static final xg2.h productIdAccessors;
    private static final uh1.b_2 policyDescriptor;
    private static final xg2.h policyAccessors;
    private static final uh1.b_2 productPolicyDescriptor;
    private static final xg2.h productPolicyAccessors;
    private static final uh1.b_2 consistencyTokenDescriptor;
    private static final xg2.h consistencyTokenAccessors;

    /**
     * Package-private getters that the nested classes' getDescriptor(), X(), p() and c0() methods
     * end up calling.
     */
    static uh1.b_2 getConsistencyTokenDescriptor() {
        return consistencyTokenDescriptor;
    }

    static xg2.h getConsistencyTokenAccessors() {
        return consistencyTokenAccessors;
    }

    static uh1.b_2 getProductPolicyDescriptor() {
        return productPolicyDescriptor;
    }

    static xg2.h getProductPolicyAccessors() {
        return productPolicyAccessors;
    }

    static uh1.b_2 getPolicyDescriptor() {
        return policyDescriptor;
    }

    static xg2.h getPolicyAccessors() {
        return policyAccessors;
    }

    static uh1.b_2 getProductIdDescriptor() {
        return productIdDescriptor;
    }

    static xg2.h getProductIdAccessors() {
        return productIdAccessors;
    }

    /**
     * Returns whatever the static block has assigned so far, so the block must set descriptor
     * before it calls this getter.
     */
    public static uh1.g getDescriptor() {
        return descriptor;
    }

    static {
        dv5.b(dv5.b_2.PUBLIC, 4, 33, 0, "", "EWPPersonalAppPolicyProto");

        // The descriptor has to exist before the E() lookups below, which reach it through
        // getDescriptor().
        descriptor = uh1.g.H(new String[]{""}, new uh1.g[0]);
        // Top-level message descriptors are fetched by position: index 0 for Policy, 1 for
        // ProductId and 2 for ConsistencyToken. Swapping an index would pair a class with another
        // message's metadata.
        policyDescriptor = EwpPersonalAppPolicyProto.getDescriptor().E(0);
        // Two names are given, one for each of Policy's two fields.
        policyAccessors = new xg2.h(policyDescriptor, new String[]{"ProductAvailabilityPolicy", "ProductPolicy"});
        // ProductPolicy is nested inside Policy, so its descriptor comes from
        // policyDescriptor.H(0) rather than the E() list, and this line must run after
        // policyDescriptor is assigned.
        productPolicyDescriptor = policyDescriptor.H(0);
        // Two names, one for each of ProductPolicy's two fields.
        productPolicyAccessors = new xg2.h(productPolicyDescriptor, new String[]{"ProductionId", "ProductAvailability"});
        productIdDescriptor = EwpPersonalAppPolicyProto.getDescriptor().E(1);
        // Three names, one for each of ProductId's three fields.
        productIdAccessors = new xg2.h(productIdDescriptor, new String[]{"PackageName", "FirstType", "SecondType"});
        consistencyTokenDescriptor = EwpPersonalAppPolicyProto.getDescriptor().E(2);
        // One name, for ConsistencyToken's single field.
        consistencyTokenAccessors = new xg2.h(consistencyTokenDescriptor, new String[]{"DeviceLocalPolicy"});
        // P() runs only after every descriptor and accessor table above has been assigned.
        descriptor.P();
    }

    /**
     * Message with one optional Policy in field 4. Presence is tracked by bit 0x1 of bitField0
     * rather than by a null check, because getPolicy() never returns null.
     */
    public static final class ConsistencyToken
            extends xg2
            implements xd4 {
        /**
         * Used by the builder's d(). The fields start unset and are filled afterwards by
         * buildPartial through the static setters below.
         */
        private ConsistencyToken(xg2.b_2<?> parent) {
            super(parent);
        }

        /**
         * Used only for DEFAULT_INSTANCE, whose bitField0 stays 0, so hasPolicy() is false and
         * getPolicy() falls back to Policy's default.
         */
        private ConsistencyToken() {
        }

        private static final long serialVersionUID = 0L;
        private static final ConsistencyToken DEFAULT_INSTANCE;
        private static final vx4<ConsistencyToken> PARSER;
        /**
         * Presence bits; 0x1 means policy was set.
         */
        private int bitField0;
        /**
         * Can stay null even on a built message, so readers go through getPolicy().
         */
        private Policy policy;
        /**
         * -1 means not yet checked, 0 means a cached false and 1 means a cached true.
         */
        private byte memoizedIsInitialized = -1;

        static {
            dv5.b(dv5.b_2.PUBLIC, 4, 33, 0, "", "ConsistencyToken");
            DEFAULT_INSTANCE = new ConsistencyToken();
            // Parses by running a fresh builder's h() loop. On failure, the message built so far
            // by builder.d() is handed to the thrown ve3 through h(); an a17 is first turned into
            // a ve3 through a(), and a plain IOException is wrapped in a new ve3. The result comes
            // from d(), not build(), so this parser does not reject a message whose
            // isInitialized() is false.
            PARSER = new ac<ConsistencyToken>() {
                @Override
                public ConsistencyToken d(em0 input, d42 extensionRegistry) throws ve3 {
                    ConsistencyTokenBuild builder = ConsistencyToken.newBuilder();
                    try {
                        builder.h(input, extensionRegistry);
                    } catch (ve3 e) {
                        throw e.h(builder.d());
                    } catch (a17 e) {
                        throw e.a().h(builder.d());
                    } catch (IOException e) {
                        throw new ve3(e).h(builder.d());
                    }
                    return builder.d();
                }
            };
        }

        // Accessors used by the builder.
        static int getBitField0(ConsistencyToken message) {
            return message.bitField0;
        }

        static void setBitField0(ConsistencyToken message, int bitField0) {
            message.bitField0 = bitField0;
        }

        /**
         * Stores the reference as given, with no null check. buildPartial passes either the
         * builder's held Policy or the result of the nested field builder.
         */
        static void setPolicy(ConsistencyToken message, Policy policy) {
            message.policy = policy;
        }

        /**
         * When xg2.e_3 is true, builders create their nested field builder in their constructors
         * through maybeForceBuilderInitialization().
         */
        static boolean alwaysUseFieldBuilders() {
            return xg2.e_3;
        }

        public static ConsistencyToken getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final uh1.b_2 getDescriptor() {
            return EwpPersonalAppPolicyProto.getConsistencyTokenDescriptor();
        }

        /**
         * Goes through toBuilder() on the default instance, which returns an empty builder instead
         * of merging anything.
         */
        public static ConsistencyTokenBuild newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Binds the shared accessor table to this message class and its builder class; the
         * builder's c0() makes the same call.
         */
        @Override
        protected xg2.h X() {
            return EwpPersonalAppPolicyProto.getConsistencyTokenAccessors().d(ConsistencyToken.class, ConsistencyTokenBuild.class);
        }

        public boolean hasPolicy() {
            return ((this.bitField0 & 1) != 0);
        }

        /**
         * Never returns null: an unset policy reads as Policy's default instance, so callers need
         * hasPolicy() to tell an absent policy from an empty one.
         */
        public Policy getPolicy() {
            Policy policy = this.policy;
            return (policy == null) ? Policy.getDefaultInstance() : policy;
        }

        /**
         * Only a present Policy is checked. Its own check recurses into each ProductPolicy and on
         * into ProductId's three required fields. The answer is cached in memoizedIsInitialized,
         * so later calls skip the recursion.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;
            if (hasPolicy() && !getPolicy().isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes policy as field 4 only when bit 0x1 is set, then hands output to o().n, so o()'s
         * content always follows the known field.
         */
        @Override
        public void n(hm0 output)
                throws hm0.c_2 {
            if ((this.bitField0 & 0x1) != 0) output.p0(4, getPolicy());
            o().n(output);
        }

        /**
         * The total is cached in the inherited b_5, where -1 means not yet computed. It adds hm0.y
         * for field 4 when present, plus o().e(). A computed 0 is cached like any other value,
         * since only -1 marks the cache as empty.
         */
        @Override
        public int e() {
            int size = this.b_5;
            if (size != -1) return size;
            size = 0;
            if ((this.bitField0 & 0x1) != 0) size += hm0.y(4, getPolicy());
            size += o().e();
            this.b_5 = size;
            return size;
        }

        /**
         * A non-ConsistencyToken argument is passed to super.equals instead of being answered
         * false. Presence must match before values are compared, so a message with an explicitly
         * set default Policy differs from one with no Policy.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj == this) return true;
            if (!(obj instanceof ConsistencyToken)) return super.equals(obj);
            ConsistencyToken other = (ConsistencyToken) obj;
            if (hasPolicy() != other.hasPolicy()) return false;
            if (hasPolicy() && !getPolicy().equals(other.getPolicy())) return false;
            if (!o().equals(other.o())) return false;
            return true;
        }

        /**
         * Cached in the inherited a_5, where 0 means not computed, so a hash that comes out as 0
         * is recomputed on every call. Starting from h = 779 + descriptor hash, a present policy
         * gives 53*(37*h+4)+policyHash. The field number 4 is mixed in before the value, and o()'s
         * hash is folded in last with factor 29.
         */
        @Override
        public int hashCode() {
            int hash = this.a_5;
            if (hash != 0) return hash;
            hash = 779 + getDescriptor().hashCode();
            if (hasPolicy()) {
                hash = 37 * hash + 4;
                hash = 53 * hash + getPolicy().hashCode();
            }
            hash = 29 * hash + o().hashCode();
            this.a_5 = hash;
            return hash;
        }

        @Override
        public ConsistencyTokenBuild a() {
            return newBuilder();
        }

        /**
         * The default instance gets a fresh builder; mergeConsistencyToken would return at once
         * for it anyway.
         */
        @Override
        public ConsistencyTokenBuild toBuilder() {
            return (this == DEFAULT_INSTANCE) ? new ConsistencyTokenBuild() : (new ConsistencyTokenBuild()).mergeConsistencyToken(this);
        }

        /**
         * Passes parent to the builder's second constructor, which still runs
         * maybeForceBuilderInitialization().
         */
        @Override
        protected ConsistencyTokenBuild F(lb.b_2 parent) {
            ConsistencyTokenBuild builder = new ConsistencyTokenBuild(parent);
            return builder;
        }

        @Override
        public ConsistencyToken f() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public vx4<ConsistencyToken> i() {
            return PARSER;
        }

        /**
         * Mutable counterpart of ConsistencyToken. The policy lives in the plain policy field
         * until getPolicyFieldBuilder() runs. After that it lives in policyBuilder, policy stays
         * null, and every read and write goes through policyBuilder.
         */
        public static final class ConsistencyTokenBuild extends xg2.b_2<ConsistencyTokenBuild> implements xd4
        {
            /**
             * Bit 0x1 records that a policy was set, merged or parsed, or that its nested builder
             * was requested.
             */
            private int bitField0;
            private Policy policy;
            private ve6<Policy, Policy.PolicyBuild, Object> policyBuilder;

            @Override
            protected xg2.h c0() {
                return EwpPersonalAppPolicyProto.getConsistencyTokenAccessors().d(ConsistencyToken.class, ConsistencyTokenBuild.class);
            }

            private ConsistencyTokenBuild() {
                maybeForceBuilderInitialization();
            }

            private ConsistencyTokenBuild(lb.b_2 parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            /**
             * Creating the field builder up front moves policy storage into policyBuilder from the
             * start; this happens only when alwaysUseFieldBuilders() is true.
             */
            private void maybeForceBuilderInitialization() {
                if (ConsistencyToken.alwaysUseFieldBuilders()) {
                    getPolicyFieldBuilder();
                }
            }

            @Override
            public uh1.b_2 p() {
                return EwpPersonalAppPolicyProto.getConsistencyTokenDescriptor();
            }

            @Override
            public ConsistencyToken f() {
                return ConsistencyToken.getDefaultInstance();
            }

            /**
             * Same as d(), but throws lb.a_2.P(result) when the result fails isInitialized(). For
             * example, this happens when the Policy holds a ProductPolicy whose ProductId lacks
             * SecondType.
             */
            @Override
            public ConsistencyToken build() {
                ConsistencyToken result = d();
                if (!result.isInitialized()) {
                    throw lb.a_2.P(result);
                }
                return result;
            }

            /**
             * Returns a new message on every call. When no bit is set, buildPartial is skipped and
             * the result keeps unset fields that read as defaults; m0() runs after the copy.
             */
            @Override
            public ConsistencyToken d() {
                ConsistencyToken result = new ConsistencyToken(this);
                if (this.bitField0 != 0) buildPartial(result);
                m0();
                return result;
            }

            /**
             * Copies policy only when its bit is set, taking policyBuilder.b() when a nested
             * builder exists. The copied bits are ORed into the result's bitField0 rather than
             * replacing it.
             */
            private void buildPartial(ConsistencyToken result) {
                int from_bitField0_ = this.bitField0;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 0x1) != 0) {
                    to_bitField0_ |= 0x1;
                    ConsistencyToken.setPolicy(result, (this.policyBuilder == null) ? this.policy : this.policyBuilder.b());
                }
                ConsistencyToken.setBitField0(result, ConsistencyToken.getBitField0(result) | to_bitField0_);
            }

            /**
             * A ConsistencyToken argument takes the typed merge path; any other jd4 goes to
             * super.s.
             */
            @Override
            public ConsistencyTokenBuild s(jd4 other) {
                if (other instanceof ConsistencyToken) return mergeConsistencyToken((ConsistencyToken) other);
                super.s(other);
                return this;
            }

            /**
             * Merging the default instance does nothing, not even the O() step. A present policy
             * in other is merged into any non-default policy already held here rather than
             * replacing it, and other.o() is passed to O().
             */
            public ConsistencyTokenBuild mergeConsistencyToken(ConsistencyToken other) {
                if (other == ConsistencyToken.getDefaultInstance()) return this;
                if (other.hasPolicy()) mergePolicy(other.getPolicy());
                O(other.o());
                n0();
                return this;
            }

            /**
             * Not cached, unlike the message's check, because the builder's contents keep
             * changing.
             */
            @Override
            public final boolean isInitialized() {
                if (hasPolicy() && !getPolicy().isInitialized()) return false;
                return true;
            }

            /**
             * Reads tags until G() returns 0 or o0 declines a tag. Tag 34 is field 4 with the
             * length-delimited wire type, (4 << 3) | 2, and its bytes are read into the builder
             * from getPolicyFieldBuilder().d(), so parsing always moves the policy into
             * policyBuilder. n0() runs in finally, even when parsing fails.
             */
            @Override
            public ConsistencyTokenBuild h(em0 input, d42 extensionRegistry)
                    throws IOException {
                // A null registry is rejected before any input is consumed.
                if (extensionRegistry == null) throw new NullPointerException();
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.G();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 34:
                                input.w(getPolicyFieldBuilder().d(), extensionRegistry);
                                this.bitField0 |= 0x1;
                                break;
                            default:
                                if (!super.o0(input, extensionRegistry, tag)) done = true;
                                break;
                        }
                    }
                } catch (ve3 e) {
                    throw e.k();
                } finally {
                    n0();
                }
                return this;
            }

            public boolean hasPolicy() {
                return ((this.bitField0 & 0x1) != 0);
            }

            /**
             * Reads through policyBuilder.e() once the nested builder exists; otherwise returns
             * the held policy or Policy's default, never null.
             */
            public Policy getPolicy() {
                return (this.policyBuilder == null) ? ((
                        this.policy == null) ? Policy.getDefaultInstance() : this.policy) : this.policyBuilder.e();
            }

            /**
             * Replaces the policy rather than merging into it. The null check covers only the
             * plain-field path; with a nested builder the value goes to policyBuilder.h(). In both
             * cases bit 0x1 is set afterwards.
             */
            public ConsistencyTokenBuild setPolicy(Policy value) {
                if (this.policyBuilder == null) {
                    if (value == null) throw new NullPointerException();
                    this.policy = value;
                } else {
                    this.policyBuilder.h(value);
                }
                this.bitField0 |= 0x1;
                n0();
                return this;
            }

            /**
             * When the held policy is set and non-default, it merges field by field through
             * getPolicyBuilder(), which also moves storage into policyBuilder; otherwise value
             * simply becomes the held policy. For example, holding a Policy with ALLOWLIST and an
             * empty list, then merging one with two entries and no availability, keeps ALLOWLIST
             * and adopts the two entries.
             */
            public ConsistencyTokenBuild mergePolicy(Policy value) {
                if (this.policyBuilder == null) {
                    if ((this.bitField0 & 0x1) != 0 && this.policy != null && this.policy != Policy.getDefaultInstance()) {
                        getPolicyBuilder().mergePolicy(value);
                    } else {
                        this.policy = value;
                    }
                } else {
                    this.policyBuilder.f(value);
                }
                if (this.policy != null) {
                    this.bitField0 |= 0x1;
                    n0();
                }
                return this;
            }

            /**
             * Marks the policy present before returning the nested builder, so even a caller that
             * only reads from it makes the next d() copy the policy and n() write field 4.
             */
            public Policy.PolicyBuild getPolicyBuilder() {
                this.bitField0 |= 0x1;
                n0();
                return getPolicyFieldBuilder().d();
            }

            /**
             * Created lazily from the current getPolicy() value, with Z() and i0() as its other
             * arguments. policy is set to null right after, so there is one live copy.
             */
            private ve6<Policy, Policy.PolicyBuild, Object> getPolicyFieldBuilder() {
                if (this.policyBuilder == null) {
                    this.policyBuilder = new ve6<>(getPolicy(),
                            Z(),
                            i0());
                    this.policy = null;
                }
                return this.policyBuilder;
            }

            /**
             * Delegates to h(), so the same tag rules apply.
             */
            @Override
            public nb.a_2 z(em0 input, d42 extensionRegistry)
                    throws IOException {
                return h(input, extensionRegistry);
            }
        }
    }

    /**
     * Message with three fields that isInitialized() requires: productId (field 1, bit 0x1),
     * firstType (field 2, bit 0x2) and secondType (field 3, bit 0x4).
     */
    public static final class ProductId
            extends xg2
            implements xd4 {
        private ProductId(xg2.b_2<?> parent) {
            super(parent);
        }

        /**
         * Used only for the default instance. It sets firstType and secondType to 1 and 3, the
         * numbers of the single enum constants, while bitField0 stays 0, so no field counts as
         * present.
         */
        private ProductId() {
            this.productId = "";
            this.firstType = 1;
            this.secondType = 3;
        }

        private static final long serialVersionUID = 0L;
        private static final ProductId DEFAULT_INSTANCE;
        private static final vx4<ProductId> PARSER;
        private int bitField0;
        /**
         * Holds either a String or a pc0. getProductId() converts the pc0 and may replace it with
         * the String, and volatile makes that replacement visible to other threads reading the
         * same message.
         */
        private volatile Object productId = "";

        static {
            dv5.b(dv5.b_2.PUBLIC, 4, 33, 0, "", "ProductId");
            DEFAULT_INSTANCE = new ProductId();
            // Same scheme as ConsistencyToken's parser, so a message missing any of the three
            // required fields is returned rather than rejected.
            PARSER = new ac<ProductId>() {
                @Override
                public ProductId d(em0 input, d42 extensionRegistry) throws ve3 {
                    ProductIdBuild builder = ProductId.newBuilder();
                    try {
                        builder.h(input, extensionRegistry);
                    } catch (ve3 e) {
                        throw e.h(builder.d());
                    } catch (a17 e) {
                        throw e.a().h(builder.d());
                    } catch (IOException e) {
                        throw new ve3(e).h(builder.d());
                    }
                    return builder.d();
                }
            };
        }

        /**
         * Single-constant enum; 1 is the only number forNumber accepts.
         */
        public enum FirstType implements bc5 {
            ANDROID_APP(1);

            private static final wd3.b_2<FirstType> internalValueMap;
            private static final FirstType[] VALUES;

            private final int value;

            static {
                dv5.b(dv5.b_2.PUBLIC, 4, 33, 0, "", "FirstType");
                internalValueMap = new wd3.b_2<FirstType>() {};
                VALUES = values();
            }

            @Override
            public final int J() {
                return this.value;
            }

            /**
             * Returns null for every number except 1, for example forNumber(2); callers choose
             * their own fallback.
             */
            public static FirstType forNumber(int value) {
                if (value != 1) return null;
                return ANDROID_APP;
            }

            FirstType(int value) {
                this.value = value;
            }
        }

        public final boolean hasProductId() {
            return ((this.bitField0 & 0x1) != 0);
        }

        /**
         * Decodes a pc0 with F() on demand and caches the resulting String only when bs.t() is
         * true; otherwise each call decodes again.
         */
        public final String getProductId() {
            Object ref = this.productId;
            if (ref instanceof String) return (String) ref;
            pc0 bs = (pc0) ref;
            String s = bs.F();
            if (bs.t()) {
                this.productId = s;
            }
            return s;
        }

        /**
         * Single-constant enum whose only number is 3.
         */
        public enum SecondType implements bc5 {
            ANDROID_APPS(3);

            private static final wd3.b_2<SecondType> internalValueMap;
            private static final SecondType[] VALUES;

            private final int value;

            static {
                dv5.b(dv5.b_2.PUBLIC, 4, 33, 0, "", "SecondType");
                internalValueMap = new wd3.b_2<SecondType>() {};
                VALUES = values();
            }

            @Override
            public final int J() {
                return this.value;
            }

            /**
             * Returns null for anything but 3, including 1 and 2.
             */
            public static SecondType forNumber(int value) {
                if (value != 3) return null;
                return ANDROID_APPS;
            }

            SecondType(int value) {
                this.value = value;
            }
        }

        /**
         * The defaults 1 and 3 apply to every instance, including ones a builder creates, until
         * buildPartial overwrites them.
         */
        private int firstType = 1;
        private int secondType = 3;
        private byte memoizedIsInitialized = -1;

        // Accessors used by the builder.
        static int getBitField0(ProductId message) {
            return message.bitField0;
        }

        /**
         * Exposes the stored object without decoding, so a merge can copy a pc0 unchanged.
         */
        static Object getProductIdRaw(ProductId message) {
            return message.productId;
        }

        static void setBitField0(ProductId message, int bitField0) {
            message.bitField0 = bitField0;
        }

        static void setFirstType(ProductId message, int firstType) {
            message.firstType = firstType;
        }

        static void setProductId(ProductId message, Object productId) {
            message.productId = productId;
        }

        static void setSecondType(ProductId message, int secondType) {
            message.secondType = secondType;
        }

        public static ProductId getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final uh1.b_2 getDescriptor() {
            return EwpPersonalAppPolicyProto.getProductIdDescriptor();
        }

        public static ProductIdBuild newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        @Override
        protected xg2.h X() {
            return EwpPersonalAppPolicyProto.getProductIdAccessors().d(ProductId.class, ProductIdBuild.class);
        }

        public final boolean hasFirstType() {
            return ((this.bitField0 & 0x2) != 0);
        }

        public final boolean hasSecondType() {
            return ((this.bitField0 & 0x4) != 0);
        }

        /**
         * A stored number that forNumber does not know reads as ANDROID_APP rather than null.
         */
        public final FirstType getFirstType() {
            FirstType result = FirstType.forNumber(this.firstType);
            return (result == null) ? FirstType.ANDROID_APP : result;
        }

        public final SecondType getSecondType() {
            SecondType result = SecondType.forNumber(this.secondType);
            return (result == null) ? SecondType.ANDROID_APPS : result;
        }

        /**
         * All three presence bits must be set. For example, a ProductId with only productId and
         * firstType caches 0 and returns false, and that makes any ProductPolicy, Policy or
         * ConsistencyToken holding it fail build().
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;
            if (!hasProductId() || !hasFirstType() || !hasSecondType()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Fields are written in number order 1, 2, 3, each only when its bit is set. productId
         * goes to xg2.g0 in its raw String or pc0 form.
         */
        @Override
        public void n(hm0 output)
                throws hm0.c_2 {
            if ((this.bitField0 & 0x1) != 0) xg2.g0(output, 1, this.productId);
            if ((this.bitField0 & 0x2) != 0) output.c0(2, this.firstType);
            if ((this.bitField0 & 0x4) != 0) output.c0(3, this.secondType);
            o().n(output);
        }

        /**
         * Sums xg2.N for field 1 and hm0.k for each enum field, each only when present, plus
         * o().e(). The total is cached in b_5, with -1 as the empty marker.
         */
        @Override
        public int e() {
            int size = this.b_5;
            if (size != -1) return size;
            size = 0;
            if ((this.bitField0 & 0x1) != 0) size += xg2.N(1, this.productId);
            if ((this.bitField0 & 0x2) != 0) size += hm0.k(2, this.firstType);
            if ((this.bitField0 & 0x4) != 0) size += hm0.k(3, this.secondType);
            size += o().e();
            this.b_5 = size;
            return size;
        }

        /**
         * productId is compared through getProductId(), so a String and a pc0 that decode to the
         * same text compare equal; the enums are compared as raw numbers.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj == this) return true;
            if (!(obj instanceof ProductId)) return super.equals(obj);
            ProductId other = (ProductId) obj;
            if (hasProductId() != other.hasProductId()) return false;
            if (hasProductId() && !getProductId().equals(other.getProductId())) return false;
            if (hasFirstType() != other.hasFirstType()) return false;
            if (hasFirstType() && this.firstType != other.firstType) return false;
            if (hasSecondType() != other.hasSecondType()) return false;
            if (hasSecondType() && this.secondType != other.secondType) return false;
            if (!o().equals(other.o())) return false;
            return true;
        }

        /**
         * Field numbers 1, 2 and 3 are mixed in before their values, and the enum fields add their
         * raw numbers. For example, a present firstType of 1 turns h into 53*(37*h+2)+1.
         */
        @Override
        public int hashCode() {
            int hash = this.a_5;
            if (hash != 0) return hash;
            hash = 779 + getDescriptor().hashCode();
            if (hasProductId()) {
                hash = 37 * hash + 1;
                hash = 53 * hash + getProductId().hashCode();
            }
            if (hasFirstType()) {
                hash = 37 * hash + 2;
                hash = 53 * hash + this.firstType;
            }
            if (hasSecondType()) {
                hash = 37 * hash + 3;
                hash = 53 * hash + this.secondType;
            }
            hash = 29 * hash + o().hashCode();
            this.a_5 = hash;
            return hash;
        }

        @Override
        public ProductIdBuild a() {
            return newBuilder();
        }

        @Override
        public ProductIdBuild toBuilder() {
            return (this == DEFAULT_INSTANCE) ?
                    new ProductIdBuild() :
                    (new ProductIdBuild())
                            .mergeProductId(this);
        }

        @Override
        protected ProductIdBuild F(lb.b_2 parent) {
            ProductIdBuild builder = new ProductIdBuild(parent);
            return builder;
        }

        @Override
        public ProductId f() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public vx4<ProductId> i() {
            return PARSER;
        }

        /**
         * Mirrors ProductId's fields and bits. productId again holds a String or a pc0, and the
         * enum fields start at 1 and 3, so an unset field already holds its default number.
         */
        public static final class ProductIdBuild extends xg2.b_2<ProductIdBuild> implements xd4
        {
            private int bitField0;
            private Object productId = "";

            private ProductIdBuild() {
            }

            private ProductIdBuild(lb.b_2 parent) {
                super(parent);
            }

            private int firstType = 1;
            private int secondType = 3;

            @Override
            protected xg2.h c0() {
                return EwpPersonalAppPolicyProto.getProductIdAccessors().d(ProductId.class, ProductIdBuild.class);
            }

            @Override
            public uh1.b_2 p() {
                return EwpPersonalAppPolicyProto.getProductIdDescriptor();
            }

            @Override
            public ProductId f() {
                return ProductId.getDefaultInstance();
            }

            /**
             * Throws lb.a_2.P(result) unless all three fields are set.
             */
            @Override
            public ProductId build() {
                ProductId result = d();
                if (!result.isInitialized()) {
                    throw lb.a_2.P(result);
                }
                return result;
            }

            /**
             * Never checks the required fields; callers that need them enforced use build().
             */
            @Override
            public ProductId d() {
                ProductId result = new ProductId(this);
                if (this.bitField0 != 0) buildPartial(result);
                m0();
                return result;
            }

            /**
             * Each set bit copies one field and sets the same bit in the result. For example,
             * bitField0 5 (0x1|0x4) copies productId and secondType, leaving firstType at its
             * default 1 with hasFirstType() false.
             */
            private void buildPartial(ProductId result) {
                int from_bitField0_ = this.bitField0;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 0x1) != 0) {
                    ProductId.setProductId(result, this.productId);
                    to_bitField0_ |= 1;
                }
                if ((from_bitField0_ & 0x2) != 0) {
                    ProductId.setFirstType(result, this.firstType);
                    to_bitField0_ |= 2;
                }
                if ((from_bitField0_ & 0x4) != 0) {
                    ProductId.setSecondType(result, this.secondType);
                    to_bitField0_ |= 4;
                }
                ProductId.setBitField0(result, ProductId.getBitField0(result) | to_bitField0_);
            }

            @Override
            public ProductIdBuild s(jd4 other) {
                if (other instanceof ProductId) return mergeProductId((ProductId) other);
                super.s(other);
                return this;
            }

            /**
             * Fields present in other overwrite this builder's, and fields absent there are kept.
             * productId is copied in raw form without decoding, and the enums go through
             * getFirstType() and getSecondType(), so they arrive as a known constant's number.
             */
            public ProductIdBuild mergeProductId(ProductId other) {
                if (other == ProductId.getDefaultInstance()) return this;
                if (other.hasProductId()) {
                    this.productId = ProductId.getProductIdRaw(other);
                    this.bitField0 |= 0x1;
                    n0();
                }
                if (other.hasFirstType()) setFirstType(other.getFirstType());
                if (other.hasSecondType()) setSecondType(other.getSecondType());
                O(other.o());
                n0();
                return this;
            }

            /**
             * Same three checks as the message, without caching.
             */
            @Override
            public final boolean isInitialized() {
                if (!hasProductId()) return false;
                if (!hasFirstType()) return false;
                if (!hasSecondType()) return false;
                return true;
            }

            /**
             * Tag 10 is field 1 with the length-delimited wire type, (1 << 3) | 2, and is read
             * with m() and stored unconverted. Tags 16 and 24 are the varint fields 2 and 3, (2 <<
             * 3) | 0 and (3 << 3) | 0. A repeated occurrence of a field overwrites the earlier
             * value.
             */
            @Override
            public ProductIdBuild h(em0 input, d42 extensionRegistry)
                    throws IOException {
                if (extensionRegistry == null) throw new NullPointerException();
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.G();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                this.productId = input.m();
                                this.bitField0 |= 0x1;
                                break;
                            case 16: {
                                int tmpRawValue = input.o();
                                // Unknown enum numbers are kept as unknown varint fields.
                                if (FirstType.forNumber(tmpRawValue) == null) {
                                    l0(2, tmpRawValue);
                                } else {
                                    this.firstType = tmpRawValue;
                                    this.bitField0 |= 0x2;
                                }
                                break;
                            }
                            case 24: {
                                int tmpRawValue = input.o();
                                // A SecondType number other than 3 leaves bit 0x4 clear, so the
                                // parsed ProductId then fails isInitialized().
                                if (SecondType.forNumber(tmpRawValue) == null) {
                                    l0(3, tmpRawValue);
                                } else {
                                    this.secondType = tmpRawValue;
                                    this.bitField0 |= 0x4;
                                }
                                break;
                            }
                            default:
                                if (!super.o0(input, extensionRegistry, tag)) done = true;
                                break;
                        }
                    }
                } catch (ve3 e) {
                    throw e.k();
                } finally {
                    n0();
                }
                return this;
            }

            public boolean hasProductId() {
                return ((this.bitField0 & 0x1) != 0);
            }

            /**
             * Rejects null and stores the String, replacing any pc0 left by parsing or merging.
             */
            public ProductIdBuild setProductId(String value) {
                if (value == null) throw new NullPointerException();
                this.productId = value;
                this.bitField0 |= 0x1;
                n0();
                return this;
            }

            public boolean hasFirstType() {
                return ((this.bitField0 & 0x2) != 0);
            }

            /**
             * Stores the constant's number from J(), so only 1 can be set this way; setSecondType
             * likewise only stores 3.
             */
            public ProductIdBuild setFirstType(FirstType value) {
                if (value == null) throw new NullPointerException();
                this.bitField0 |= 0x2;
                this.firstType = value.J();
                n0();
                return this;
            }

            public boolean hasSecondType() {
                return ((this.bitField0 & 0x4) != 0);
            }

            public ProductIdBuild setSecondType(SecondType value) {
                if (value == null) throw new NullPointerException();
                this.bitField0 |= 0x4;
                this.secondType = value.J();
                n0();
                return this;
            }

            @Override
            public nb.a_2 z(em0 input, d42 extensionRegistry)
                    throws IOException {
                return h(input, extensionRegistry);
            }
        }
    }

    /**
     * Message with an optional availability enum (field 2, bit 0x1) and a repeated list of
     * ProductPolicy (field 3). The list has no presence bit, so an empty list stands for absence.
     */
    public static final class Policy
            extends xg2
            implements xd4 {
        /**
         * Leaves productPolicy unset. The builder's d() always calls buildPartialRepeatedFields,
         * which assigns the list before the message is returned.
         */
        private Policy(xg2.b_2<?> parent) {
            super(parent);
            this.productAvailability = 0;
            this.memoizedIsInitialized = -1;
        }

        private Policy() {
            // Set explicitly because the field has no initializer. Left at 0, the cache would read
            // as a stored false, and isInitialized() would return false without checking.
            this.memoizedIsInitialized = -1;
            this.productAvailability = 0;
            // The default instance holds the immutable empty list, so nothing can be added to it
            // through getProductPolicyList().
            this.productPolicy = Collections.emptyList();
        }

        private static final long serialVersionUID = 0L;
        private static final Policy DEFAULT_INSTANCE;
        private static final vx4<Policy> PARSER;

        static {
            dv5.b(dv5.b_2.PUBLIC, 4, 33, 0, "", "Policy");
            DEFAULT_INSTANCE = new Policy();
            // Same parse and failure scheme as the other messages' parsers.
            PARSER = new ac<Policy>() {
                @Override
                public Policy d(em0 input, d42 extensionRegistry) throws ve3 {
                    PolicyBuild builder = Policy.newBuilder();
                    try {
                        builder.h(input, extensionRegistry);
                    } catch (ve3 e) {
                        throw e.h(builder.d());
                    } catch (a17 e) {
                        throw e.a().h(builder.d());
                    } catch (IOException e) {
                        throw new ve3(e).h(builder.d());
                    }
                    return builder.d();
                }
            };
        }

        /**
         * Numbers 0, 1 and 3 are defined and 2 is not. A wire value of 2 is therefore handed to l0
         * during parsing, and getProductAvailability() never returns a constant for it.
         */
        public enum ProductAvailabilityPolicy implements bc5 {
            PRODUCT_AVAILABILITY_POLICY_UNSPECIFIED(0),
            ALLOWLIST(1),
            BLOCKLIST(3);

            private static final wd3.b_2<ProductAvailabilityPolicy> internalValueMap;
            private static final ProductAvailabilityPolicy[] VALUES;
            private final int value;

            @Override
            public final int J() {
                return this.value;
            }

            /**
             * For example, forNumber(3) is BLOCKLIST, while forNumber(2) and any negative number
             * are null.
             */
            public static ProductAvailabilityPolicy forNumber(int value) {
                switch (value) {
                    case 0:
                        return PRODUCT_AVAILABILITY_POLICY_UNSPECIFIED;
                    case 1:
                        return ALLOWLIST;
                    case 3:
                        return BLOCKLIST;
                }
                return null;
            }

            ProductAvailabilityPolicy(int value) {
                this.value = value;
            }

            static {
                dv5.b(dv5.b_2.PUBLIC, 4, 33, 0, "", "ProductAvailabilityPolicy");
                internalValueMap = new wd3.b_2<ProductAvailabilityPolicy>() {};
                VALUES = values();
            }
        }

        /**
         * productAvailability holds the raw enum number, and bit 0x1 of bitField0 marks it
         * present.
         */
        private int bitField0;
        private int productAvailability;

        private List<ProductPolicy> productPolicy;
        private byte memoizedIsInitialized;

        // Accessors used by the builder.
        static int getBitField0(Policy message) {
            return message.bitField0;
        }

        /**
         * Returns the list itself, without copying, so mergePolicy can adopt it by reference.
         */
        static List<ProductPolicy> getProductPolicyRaw(Policy message) {
            return message.productPolicy;
        }

        static void setBitField0(Policy message, int bitField0) {
            message.bitField0 = bitField0;
        }

        static void setProductAvailability(Policy message, int productAvailability) {
            message.productAvailability = productAvailability;
        }

        static void setProductPolicy(Policy message, List<ProductPolicy> productPolicy) {
            message.productPolicy = productPolicy;
        }

        static boolean alwaysUseFieldBuilders() {
            return xg2.e_3;
        }

        public static final uh1.b_2 getDescriptor() {
            return EwpPersonalAppPolicyProto.getPolicyDescriptor();
        }

        public static Policy getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public final boolean hasProductAvailability() {
            return ((this.bitField0 & 0x1) != 0);
        }

        /**
         * Valid only when every ProductPolicy is valid, so an empty list is valid. The loop stops
         * at the first failing entry and caches 0.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;
            for (int i = 0; i < getProductPolicyCount(); i++) {
                if (!getProductPolicy(i).isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        protected xg2.h X() {
            return EwpPersonalAppPolicyProto.getPolicyAccessors().d(Policy.class, PolicyBuild.class);
        }

        public static PolicyBuild newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Falls back to PRODUCT_AVAILABILITY_POLICY_UNSPECIFIED for numbers forNumber does not
         * know. An unset field reads the same way, because its raw value is 0.
         */
        public final ProductAvailabilityPolicy getProductAvailability() {
            ProductAvailabilityPolicy result = ProductAvailabilityPolicy.forNumber(this.productAvailability);
            return (result == null) ? ProductAvailabilityPolicy.PRODUCT_AVAILABILITY_POLICY_UNSPECIFIED : result;
        }

        /**
         * Returns the stored list directly. On a built message, this is either the unmodifiable
         * wrapper or what the field builder produced.
         */
        public final List<ProductPolicy> getProductPolicyList() {
            return this.productPolicy;
        }

        public final int getProductPolicyCount() {
            return this.productPolicy.size();
        }

        public final ProductPolicy getProductPolicy(int index) {
            return this.productPolicy.get(index);
        }

        /**
         * Writes availability as field 2 only when present, then each entry as its own field 3
         * record in list order; an empty list writes nothing for field 3.
         */
        @Override
        public final void n(hm0 output)
                throws hm0.c_2 {
            if ((this.bitField0 & 0x1) != 0) output.c0(2, this.productAvailability);
            int i;
            for (i = 0; i < this.productPolicy.size(); i++) {
                output.p0(3, this.productPolicy.get(i));
            }
            o().n(output);
        }

        /**
         * Adds hm0.k for a present field 2 and hm0.y for every list entry, plus o().e(), and
         * caches the total in b_5.
         */
        @Override
        public final int e() {
            int size = this.b_5;
            if (size != -1) return size;
            size = 0;
            if ((this.bitField0 & 0x1) != 0) size += hm0.k(2, this.productAvailability);
            for (int i = 0; i < this.productPolicy.size(); i++) {
                size += hm0.y(3, this.productPolicy.get(i));
            }
            size += o().e();
            this.b_5 = size;
            return size;
        }

        /**
         * The lists are always compared, since an empty list stands for absence; List.equals
         * compares the entries in order.
         */
        @Override
        public final boolean equals(Object obj) {
            if (obj == this) return true;
            if (!(obj instanceof Policy)) return super.equals(obj);
            Policy other = (Policy) obj;
            if (hasProductAvailability() != other.hasProductAvailability()) return false;
            if (hasProductAvailability() && this.productAvailability != other.productAvailability) return false;
            if (!getProductPolicyList().equals(other.getProductPolicyList())) return false;
            if (!o().equals(other.o())) return false;
            return true;
        }

        /**
         * The list contributes field number 3 and its hash only when non-empty, so an empty list
         * leaves the hash unchanged, in line with equals.
         */
        @Override
        public final int hashCode() {
            int hash = this.a_5;
            if (hash != 0) return hash;
            hash = 779 + getDescriptor().hashCode();
            if (hasProductAvailability()) {
                hash = 37 * hash + 2;
                hash = 53 * hash + this.productAvailability;
            }
            if (getProductPolicyCount() > 0) {
                hash = 37 * hash + 3;
                hash = 53 * hash + getProductPolicyList().hashCode();
            }
            hash = 29 * hash + o().hashCode();
            this.a_5 = hash;
            return hash;
        }

        @Override
        public PolicyBuild a() {
            return newBuilder();
        }

        @Override
        public Policy f() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public PolicyBuild toBuilder() {
            return this == DEFAULT_INSTANCE ? new PolicyBuild() : (new PolicyBuild()).mergePolicy(this);
        }

        @Override
        protected PolicyBuild F(lb.b_2 parent) {
            PolicyBuild builder = new PolicyBuild(parent);
            return builder;
        }

        @Override
        public vx4<Policy> i() {
            return PARSER;
        }

        /**
         * The list lives in productPolicy until getProductPolicyFieldBuilder() runs, and then in
         * productPolicyBuilder with productPolicy set to null. Bit 0x2 means productPolicy is an
         * ArrayList this builder created and may change. When the bit is clear, the list may be
         * shared with a message or be the empty list, and it must be copied before any add.
         */
        public static final class PolicyBuild extends xg2.b_2<PolicyBuild> implements xd4 {
            private int bitField0;
            private kp5<ProductPolicy, ProductPolicy.ProductPolicyBuild, Object> productPolicyBuilder;
            private int productAvailability = 0;
            private List<ProductPolicy> productPolicy = Collections.emptyList();

            private PolicyBuild() {
            }

            private PolicyBuild(lb.b_2 parent) {
                super(parent);
            }

            @Override
            protected xg2.h c0() {
                return EwpPersonalAppPolicyProto.getPolicyAccessors().d(Policy.class, PolicyBuild.class);
            }

            @Override
            public uh1.b_2 p() {
                return EwpPersonalAppPolicyProto.getPolicyDescriptor();
            }

            @Override
            public Policy f() {
                return Policy.getDefaultInstance();
            }

            @Override
            public Policy build() {
                Policy result = d();
                if (!result.isInitialized()) {
                    throw lb.a_2.P(result);
                }
                return result;
            }

            /**
             * The list is transferred on every call, even when bitField0 is 0, because the list
             * has no presence bit and Policy(parent) leaves it unset.
             */
            @Override
            public Policy d() {
                Policy result = new Policy(this);
                buildPartialRepeatedFields(result);
                if (this.bitField0 != 0) buildPartial(result);
                m0();
                return result;
            }

            /**
             * Wraps the owned list as unmodifiable and clears bit 0x2, so the built message and
             * this builder share one list and the next add copies it first. For example, bitField0
             * 3 becomes 1 after the mask 0xFFFFFFFD, which keeps the availability bit.
             */
            private void buildPartialRepeatedFields(Policy result) {
                if (this.productPolicyBuilder == null) {
                    if ((this.bitField0 & 0x2) != 0) {
                        this.productPolicy = Collections.unmodifiableList(this.productPolicy);
                        this.bitField0 &= 0xFFFFFFFD;
                    }
                    Policy.setProductPolicy(result, this.productPolicy);
                } else {
                    Policy.setProductPolicy(result, this.productPolicyBuilder.d());
                }
            }

            /**
             * Copies only availability; the list was already transferred by
             * buildPartialRepeatedFields.
             */
            private void buildPartial(Policy result) {
                int from_bitField0_ = this.bitField0;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 0x1) != 0) {
                    Policy.setProductAvailability(result, this.productAvailability);
                    to_bitField0_ |= 0x1;
                }
                Policy.setBitField0(result, Policy.getBitField0(result) | to_bitField0_);
            }

            @Override
            public PolicyBuild s(jd4 other) {
                if (other instanceof Policy) {
                    return mergePolicy((Policy) other);
                }
                super.s(other);
                return this;
            }

            @Override
            public final boolean isInitialized() {
                for (int i = 0; i < getProductPolicyCount(); i++) {
                    if (!getProductPolicy(i).isInitialized()) return false;
                }
                return true;
            }

            /**
             * Availability from other replaces this builder's only when present in other. Without
             * a field builder, an empty local list adopts other's list by reference and clears bit
             * 0x2, so nothing is copied until the next add. A non-empty local list is made mutable
             * and appended to, so local [A] merged with [B, C] gives [A, B, C].
             */
            public PolicyBuild mergePolicy(Policy other) {
                if (other == Policy.getDefaultInstance()) return this;
                if (other.hasProductAvailability()) setProductAvailability(other.getProductAvailability());
                if (this.productPolicyBuilder == null) {
                    if (!Policy.getProductPolicyRaw(other).isEmpty()) {
                        if (this.productPolicy.isEmpty()) {
                            this.productPolicy = Policy.getProductPolicyRaw(other);
                            this.bitField0 &= 0xFFFFFFFD;
                        } else {
                            ensureProductPolicyIsMutable();
                            this.productPolicy.addAll(Policy.getProductPolicyRaw(other));
                        }
                        n0();
                    }
                } else if (!Policy.getProductPolicyRaw(other).isEmpty()) {
                    // When k() returns true, the field builder is set to null after e(), other's
                    // list is adopted as above, and a new field builder is made only if
                    // alwaysUseFieldBuilders() is true. Otherwise other's list is handed to b().
                    if (this.productPolicyBuilder.k()) {
                        this.productPolicyBuilder.e();
                        this.productPolicyBuilder = null;
                        this.productPolicy = Policy.getProductPolicyRaw(other);
                        this.bitField0 &= 0xFFFFFFFD;
                        this.productPolicyBuilder = Policy.alwaysUseFieldBuilders() ? getProductPolicyFieldBuilder() : null;
                    } else {
                        this.productPolicyBuilder.b(Policy.getProductPolicyRaw(other));
                    }
                }
                O(other.o());
                n0();
                return this;
            }

            /**
             * Tag 16 is varint field 2, and tag 26 is length-delimited field 3, (3 << 3) | 2. A
             * later field 2 overwrites an earlier one.
             */
            @Override
            public PolicyBuild h(em0 input, d42 extensionRegistry)
                    throws IOException {
                if (extensionRegistry == null) throw new NullPointerException();
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.G();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 16: {
                                int tmpRawValue = input.o();
                                // Unknown enum numbers are kept as unknown varint fields.
                                if (ProductAvailabilityPolicy.forNumber(tmpRawValue) == null) {
                                    l0(2, tmpRawValue);
                                } else {
                                    this.productAvailability = tmpRawValue;
                                    this.bitField0 |= 0x1;
                                }
                                break;
                            }
                            case 26: {
                                // Each field 3 record is parsed on its own through
                                // ProductPolicy.parser() and then added, so entries keep their
                                // wire order. A failure inside an entry leaves the loop, and
                                // entries added before it stay in this builder.
                                ProductPolicy value = input.v(ProductPolicy.parser(), extensionRegistry);
                                if (this.productPolicyBuilder == null) {
                                    ensureProductPolicyIsMutable();
                                    this.productPolicy.add(value);
                                } else {
                                    this.productPolicyBuilder.c(value);
                                }
                                break;
                            }
                            default:
                                if (!super.o0(input, extensionRegistry, tag)) done = true;
                                break;
                        }
                    }
                } catch (ve3 e) {
                    throw e.k();
                } finally {
                    n0();
                }
                return this;
            }

            /**
             * Rejects null and stores the constant's number. Setting
             * PRODUCT_AVAILABILITY_POLICY_UNSPECIFIED still sets bit 0x1, so
             * hasProductAvailability() is true and field 2 is written with 0.
             */
            public PolicyBuild setProductAvailability(ProductAvailabilityPolicy value) {
                if (value == null) throw new NullPointerException();
                this.bitField0 |= 0x1;
                this.productAvailability = value.J();
                n0();
                return this;
            }

            /**
             * Copies the current list into a new ArrayList when bit 0x2 is clear; later calls see
             * the bit and reuse that copy.
             */
            private void ensureProductPolicyIsMutable() {
                if ((this.bitField0 & 0x2) == 0) {
                    this.productPolicy = new ArrayList<>(this.productPolicy);
                    this.bitField0 |= 0x2;
                }
            }

            /**
             * Counts from whichever storage is live, the plain list or the field builder.
             */
            public int getProductPolicyCount() {
                return (this.productPolicyBuilder == null) ? this.productPolicy.size() : this.productPolicyBuilder.g();
            }

            public ProductPolicy getProductPolicy(int index) {
                return (this.productPolicyBuilder == null) ? this.productPolicy.get(index) : this.productPolicyBuilder.h(index);
            }

            /**
             * The null check covers only the plain-list path; with a field builder the value goes
             * to c().
             */
            public PolicyBuild addProductPolicy(ProductPolicy value) {
                if (this.productPolicyBuilder == null) {
                    if (value == null) throw new NullPointerException();
                    ensureProductPolicyIsMutable();
                    this.productPolicy.add(value);
                    n0();
                } else {
                    this.productPolicyBuilder.c(value);
                }
                return this;
            }

            /**
             * Hands the current list and its ownership flag (bit 0x2) to the new kp5, with Z() and
             * i0(), then sets productPolicy to null so later access goes through the field
             * builder.
             */
            private kp5<ProductPolicy, ProductPolicy.ProductPolicyBuild, Object> getProductPolicyFieldBuilder() {
                if (this.productPolicyBuilder == null) {
                    this.productPolicyBuilder =
                            new kp5<>(this.productPolicy, ((this.bitField0 & 0x2) != 0), Z(), i0());
                    this.productPolicy = null;
                }
                return this.productPolicyBuilder;
            }

            @Override
            public nb.a_2 z(em0 input, d42 extensionRegistry)
                    throws IOException {
                return h(input, extensionRegistry);
            }
        }

        /**
         * Message with an optional ProductId (field 1, bit 0x1) and an optional availability enum
         * (field 8, bit 0x2).
         */
        public static final class ProductPolicy
                extends xg2
                implements xd4 {
            private ProductPolicy(xg2.b_2<?> parent) {
                super(parent);
                this.productAvailability = 0;
                this.memoizedIsInitialized = -1;
            }

            /**
             * As in Policy, -1 is set here because memoizedIsInitialized has no initializer, and 0
             * would read as a cached false.
             */
            private ProductPolicy() {
                this.memoizedIsInitialized = -1;
                this.productAvailability = 0;
            }

            private static final long serialVersionUID = 0L;
            private static final ProductPolicy DEFAULT_INSTANCE;
            private static final vx4<ProductPolicy> PARSER;

            static {
                dv5.b(dv5.b_2.PUBLIC, 4, 33, 0, "", "ProductPolicy");
                DEFAULT_INSTANCE = new ProductPolicy();
                PARSER = new ac<ProductPolicy>() {
                    @Override
                    public ProductPolicy d(em0 input, d42 extensionRegistry) throws ve3 {
                        ProductPolicyBuild builder = ProductPolicy.newBuilder();
                        try {
                            builder.h(input, extensionRegistry);
                        } catch (ve3 e) {
                            throw e.h(builder.d());
                        } catch (a17 e) {
                            throw e.a().h(builder.d());
                        } catch (IOException e) {
                            throw new ve3(e).h(builder.d());
                        }
                        return builder.d();
                    }
                };
            }

            /**
             * Numbers 0, 1 and 2 are defined; forNumber returns null for any other number.
             */
            public enum ProductAvailability implements bc5 {
                PRODUCT_AVAILABILITY_UNSPECIFIED(0),
                AVAILABLE(1),
                BLOCKED(2);

                private static final wd3.b_2<ProductAvailability> internalValueMap;
                private static final ProductAvailability[] VALUES;
                private final int value;

                @Override
                public final int J() {
                    return this.value;
                }

                /**
                 * For example, forNumber(2) is BLOCKED, and forNumber(3) is null.
                 */
                public static ProductAvailability forNumber(int value) {
                    switch (value) {
                        case 0:
                            return PRODUCT_AVAILABILITY_UNSPECIFIED;
                        case 1:
                            return AVAILABLE;
                        case 2:
                            return BLOCKED;
                    }
                    return null;
                }

                ProductAvailability(int value) {
                    this.value = value;
                }

                static {
                    dv5.b(dv5.b_2.PUBLIC, 4, 33, 0, "", "ProductAvailability");
                    internalValueMap = new wd3.b_2<ProductAvailability>() {};
                    VALUES = values();
                }
            }

            private int bitField0;
            private ProductId product;

            private int productAvailability;
            private byte memoizedIsInitialized;

            // Accessors used by the builder.
            static int getBitField0(ProductPolicy message) {
                return message.bitField0;
            }

            static void setBitField0(ProductPolicy message, int bitField0) {
                message.bitField0 = bitField0;
            }

            static void setProductAvailability(ProductPolicy message, int productAvailability) {
                message.productAvailability = productAvailability;
            }

            static void setProduct(ProductPolicy message, ProductId product) {
                message.product = product;
            }

            static boolean alwaysUseFieldBuilders() {
                return xg2.e_3;
            }

            public static final uh1.b_2 getDescriptor() {
                return EwpPersonalAppPolicyProto.getProductPolicyDescriptor();
            }

            public static ProductPolicy getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            /**
             * PolicyBuild.h() uses this to read each field 3 entry.
             */
            public static vx4<ProductPolicy> parser() {
                return PARSER;
            }

            public final boolean hasProduct() {
                return ((this.bitField0 & 0x1) != 0);
            }

            /**
             * A missing product is acceptable, but a present one must have all three ProductId
             * fields set.
             */
            @Override
            public final boolean isInitialized() {
                byte isInitialized = this.memoizedIsInitialized;
                if (isInitialized == 1) return true;
                if (isInitialized == 0) return false;
                if (hasProduct() && !getProduct().isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
                this.memoizedIsInitialized = 1;
                return true;
            }

            @Override
            protected xg2.h X() {
                return EwpPersonalAppPolicyProto.getProductPolicyAccessors().d(ProductPolicy.class, ProductPolicyBuild.class);
            }

            public static ProductPolicyBuild newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }

            @Override
            public ProductPolicyBuild a() {
                return newBuilder();
            }

            @Override
            public ProductPolicyBuild toBuilder() {
                return (this == DEFAULT_INSTANCE) ? new ProductPolicyBuild() :
                        (new ProductPolicyBuild()).mergeFrom(this);
            }

            @Override
            protected ProductPolicyBuild F(lb.b_2 parent) {
                ProductPolicyBuild builder = new ProductPolicyBuild(parent);
                return builder;
            }

            public final boolean hasProductAvailability() {
                return ((this.bitField0 & 0x2) != 0);
            }

            /**
             * Never null: an unset product reads as ProductId's default, whose own isInitialized()
             * is false, so callers check hasProduct() first.
             */
            public final ProductId getProduct() {
                return (this.product == null) ? ProductId.getDefaultInstance() : this.product;
            }

            public final ProductAvailability getProductAvailability() {
                ProductAvailability result = ProductAvailability.forNumber(this.productAvailability);
                return (result == null) ? ProductAvailability.PRODUCT_AVAILABILITY_UNSPECIFIED : result;
            }

            /**
             * Writes field 1, then field 8, each only when present.
             */
            @Override
            public final void n(hm0 output) throws hm0.c_2 {
                if ((this.bitField0 & 0x1) != 0) output.p0(1, getProduct());
                if ((this.bitField0 & 0x2) != 0) output.c0(8, this.productAvailability);
                o().n(output);
            }

            /**
             * Adds hm0.y for a present product and hm0.k for a present field 8, plus o().e(), and
             * caches the total in b_5.
             */
            @Override
            public final int e() {
                int size = this.b_5;
                if (size != -1) return size;
                size = 0;
                if ((this.bitField0 & 0x1) != 0) size += hm0.y(1, getProduct());
                if ((this.bitField0 & 0x2) != 0) size += hm0.k(8, this.productAvailability);
                size += o().e();
                this.b_5 = size;
                return size;
            }

            @Override
            public final boolean equals(Object obj) {
                if (obj == this) return true;
                if (!(obj instanceof ProductPolicy)) return super.equals(obj);
                ProductPolicy other = (ProductPolicy) obj;
                if (hasProduct() != other.hasProduct()) return false;
                if (hasProduct() && !getProduct().equals(other.getProduct())) return false;
                if (hasProductAvailability() != other.hasProductAvailability()) return false;
                if (hasProductAvailability() && this.productAvailability != other.productAvailability) return false;
                if (!o().equals(other.o())) return false;
                return true;
            }

            /**
             * Field 8 is mixed in as 37*h+8, using its wire field number, before its raw value is
             * added.
             */
            @Override
            public final int hashCode() {
                int hash = this.a_5;
                if (hash != 0) return hash;
                hash = 779 + getDescriptor().hashCode();
                if (hasProduct()) {
                    hash = 37 * hash + 1;
                    hash = 53 * hash + getProduct().hashCode();
                }
                if (hasProductAvailability()) {
                    hash = 37 * hash + 8;
                    hash = 53 * hash + this.productAvailability;
                }
                hash = 29 * hash + o().hashCode();
                this.a_5 = hash;
                return hash;
            }

            @Override
            public final ProductPolicy f() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public final vx4<ProductPolicy> i() {
                return PARSER;
            }

            /**
             * Same two-place scheme as ConsistencyTokenBuild: the product lives in product_ until
             * getProductFieldBuilder() runs, and in productBuilder_ after that.
             */
            public static final class ProductPolicyBuild extends xg2.b_2<ProductPolicyBuild> implements xd4 {
                private int bitField0;
                private ProductId product_;
                private ve6<ProductId, ProductId.ProductIdBuild, Object> productBuilder_;
                private int productAvailability = 0;

                private ProductPolicyBuild() {
                    maybeForceBuilderInitialization();
                }

                private ProductPolicyBuild(lb.b_2 parent) {
                    super(parent);
                    maybeForceBuilderInitialization();
                }

                @Override
                protected xg2.h c0() {
                    return EwpPersonalAppPolicyProto.getProductPolicyAccessors().d(ProductPolicy.class, ProductPolicyBuild.class);
                }

                private void maybeForceBuilderInitialization() {
                    if (ProductPolicy.alwaysUseFieldBuilders()) getProductFieldBuilder();
                }

                @Override
                public final uh1.b_2 p() {
                    return EwpPersonalAppPolicyProto.getProductPolicyDescriptor();
                }

                @Override
                public final ProductPolicy f() {
                    return ProductPolicy.getDefaultInstance();
                }

                @Override
                public final ProductPolicy build() {
                    ProductPolicy result = d();
                    if (!result.isInitialized()) throw lb.a_2.P(result);
                    return result;
                }

                @Override
                public final ProductPolicy d() {
                    ProductPolicy result = new ProductPolicy(this);
                    if (this.bitField0 != 0) buildPartial(result);
                    m0();
                    return result;
                }

                /**
                 * For example, bitField0 2 copies only availability, so product stays null in the
                 * result and getProduct() returns ProductId's default.
                 */
                private void buildPartial(ProductPolicy result) {
                    int from_bitField0_ = this.bitField0;
                    int to_bitField0_ = 0;
                    if ((from_bitField0_ & 0x1) != 0) {
                        ProductPolicy.setProduct(result, (this.productBuilder_ == null) ? this.product_ : this.productBuilder_.b());
                        to_bitField0_ |= 1;
                    }
                    if ((from_bitField0_ & 0x2) != 0) {
                        ProductPolicy.setProductAvailability(result, this.productAvailability);
                        to_bitField0_ |= 2;
                    }
                    ProductPolicy.setBitField0(result, ProductPolicy.getBitField0(result) | to_bitField0_);
                }

                @Override
                public final ProductPolicyBuild s(jd4 other) {
                    if (other instanceof ProductPolicy) return mergeFrom((ProductPolicy) other);
                    super.s(other);
                    return this;
                }

                /**
                 * A present product is merged into any non-default product held here, and a
                 * present availability overwrites this builder's.
                 */
                public final ProductPolicyBuild mergeFrom(ProductPolicy other) {
                    if (other == ProductPolicy.getDefaultInstance()) return this;
                    if (other.hasProduct()) mergeProduct(other.getProduct());
                    if (other.hasProductAvailability()) setProductAvailability(other.getProductAvailability());
                    O(other.o());
                    n0();
                    return this;
                }

                @Override
                public final boolean isInitialized() {
                    if (hasProduct() && !getProduct().isInitialized()) return false;
                    return true;
                }

                /**
                 * Tag 10 is field 1, length-delimited, and is parsed into the nested ProductId
                 * builder. Tag 64 is varint field 8, (8 << 3) | 0.
                 */
                @Override
                public final ProductPolicyBuild h(em0 input, d42 extensionRegistry)
                        throws IOException {
                    if (extensionRegistry == null) throw new NullPointerException();
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.G();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 10:
                                    input.w(getProductFieldBuilder().d(), extensionRegistry);
                                    this.bitField0 |= 0x1;
                                    break;
                                case 64: {
                                    int tmpRawValue = input.o();
                                    // Unknown enum numbers are kept as unknown varint fields.
                                    if (ProductAvailability.forNumber(tmpRawValue) == null) {
                                        l0(8, tmpRawValue);
                                    } else {
                                        this.productAvailability = tmpRawValue;
                                        this.bitField0 |= 0x2;
                                    }
                                    break;
                                }
                                default:
                                    if (!super.o0(input, extensionRegistry, tag)) done = true;
                                    break;
                            }
                        }
                    } catch (ve3 e) {
                        throw e.k();
                    } finally {
                        n0();
                    }
                    return this;
                }

                public final boolean hasProduct() {
                    return ((this.bitField0 & 0x1) != 0);
                }

                /**
                 * Reads through productBuilder_.e() once the nested builder exists; otherwise
                 * returns product_ or ProductId's default, never null.
                 */
                public final ProductId getProduct() {
                    return (this.productBuilder_ == null) ? ((
                            this.product_ == null) ? ProductId.getDefaultInstance() : this.product_) : this.productBuilder_.e();
                }

                /**
                 * Replaces the product rather than merging into it. The null check covers only the
                 * plain-field path, and bit 0x1 is set in both paths.
                 */
                public final ProductPolicyBuild setProduct(ProductId value) {
                    if (this.productBuilder_ == null) {
                        if (value == null) throw new NullPointerException();
                        this.product_ = value;
                    } else {
                        this.productBuilder_.h(value);
                    }
                    this.bitField0 |= 0x1;
                    n0();
                    return this;
                }

                /**
                 * For example, holding a ProductId with only productId set and merging one with
                 * both enums gives all three fields through mergeProductId, so the merged product
                 * then passes isInitialized().
                 */
                public final ProductPolicyBuild mergeProduct(ProductId value) {
                    if (this.productBuilder_ == null) {
                        if ((this.bitField0 & 0x1) != 0 && this.product_ != null && this.product_ != ProductId.getDefaultInstance()) {
                            getProductBuilder().mergeProductId(value);
                        } else {
                            this.product_ = value;
                        }
                    } else {
                        this.productBuilder_.f(value);
                    }
                    if (this.product_ != null) {
                        this.bitField0 |= 0x1;
                        n0();
                    }
                    return this;
                }

                /**
                 * Marks the product present before returning the nested builder, so the next d()
                 * copies it even if the caller changes nothing.
                 */
                public final ProductId.ProductIdBuild getProductBuilder() {
                    this.bitField0 |= 0x1;
                    n0();
                    return getProductFieldBuilder().d();
                }

                /**
                 * Setting PRODUCT_AVAILABILITY_UNSPECIFIED still marks the field present, so field
                 * 8 is written with 0.
                 */
                public final ProductPolicyBuild setProductAvailability(ProductAvailability value) {
                    if (value == null) throw new NullPointerException();
                    this.bitField0 |= 0x2;
                    this.productAvailability = value.J();
                    n0();
                    return this;
                }

                /**
                 * Created lazily from getProduct(), with Z() and i0(). product_ is set to null
                 * right after, so only productBuilder_ holds the product from then on.
                 */
                private ve6<ProductId, ProductId.ProductIdBuild, Object> getProductFieldBuilder() {
                    if (this.productBuilder_ == null) {
                        this.productBuilder_ =
                                new ve6<>(
                                        getProduct(),
                                        Z(),
                                        i0());
                        this.product_ = null;
                    }
                    return this.productBuilder_;
                }

                @Override
                public final nb.a_2 z(em0 input, d42 extensionRegistry)
                        throws IOException {
                    return h(input, extensionRegistry);
                }
            }
        }
    }
}
