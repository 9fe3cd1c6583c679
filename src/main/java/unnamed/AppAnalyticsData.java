/*
 * Six message types for app analytics data, each an immutable message with a mutable Builder. A
 * packet array holds packets. A packet carries an app id and version, two collection epochs, six
 * AttributeData measurements, a flag and an AdditionalDataArray. AttributeData wraps a version and
 * a packed HourAggregatedDataArray of longs, and AdditionalDataArray nests
 * AdditionalComponentData, which nests SubComponentInfo. Presence is kept in bitField0 bits, sizes
 * and hashes are cached, and every parse runs a fresh Builder's h() and then its d(). Descriptors
 * and accessor tables come from static fields that the outer class's last static block fills.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Instances carry no state of their own. The class holds the nested message types and the
 * descriptor fields that its closing static block fills; the nested getDescriptor, X() and c0()
 * methods read those fields through the package-private getters near the end.
 */
public final class AppAnalyticsData extends vg2 {

    static {
        // Runs dv5.b with this class's name ahead of the descriptor setup at the end of the class,
        // because static blocks run in textual order. Each nested type makes the same call with
        // its own name at the top of its own static block.
        dv5.b(
                dv5.b_2.PUBLIC,
                4,
                33,
                0,
                "",
                "AppAnalyticsData");
    }

    /**
     * Pairs a component id string (field 1, bit 0x1) with an AttributeData (field 2, bit 0x2).
     * Both are required: isInitialized fails unless both are present and the nested AttributeData
     * passes its own check. AdditionalComponentData holds a repeated list of these.
     */
    public static final class SubComponentInfo extends xg2 implements xd4 {
        private static final long serialVersionUID = 0L;
        private static final SubComponentInfo DEFAULT_INSTANCE;
        private static final vx4<SubComponentInfo> PARSER;
        /**
         * Presence bits: 0x1 is set once componentId was supplied and 0x2 once
         * additionalAttributedData was. Size, equality, hash and output all test these bits rather
         * than the values. A field set to an empty string or to a default instance therefore still
         * counts as present.
         */
        private int bitField0;
        /**
         * Stays null until a builder copies a value in. The getter substitutes AttributeData's
         * default instance, so callers of getAdditionalAttributedData never receive null.
         */
        private AttributeData additionalAttributedData;
        /**
         * Holds either a String or a pc0 instance, as stored by the builder or the parser.
         * getComponentId replaces a pc0 with its String form when allowed. volatile makes that
         * write-back visible to other threads that read the same message.
         */
        private volatile Object componentId = "";
        /**
         * A three-state cache for isInitialized: -1 means not yet checked, 0 means the check
         * failed, and 1 means it passed.
         */
        private byte memoizedIsInitialized = -1;

        static {
            dv5.b(dv5.b_2.PUBLIC, 4, 33, 0, "", "SubComponentInfo");
            // The shared empty instance, with no presence bits set. toBuilder and
            // mergeFromSubComponentInfo compare against it by identity to skip all copying, and
            // newBuilder starts from it.
            DEFAULT_INSTANCE = new SubComponentInfo();
            // Parses by feeding the input into a fresh builder's h(). A successful parse returns
            // builder.d() rather than build(), so a message missing required fields is still
            // returned; callers that need the check must call isInitialized themselves.
            PARSER = new ac<SubComponentInfo>() {
                @Override
                public SubComponentInfo d(
                        em0 input,
                        d42 extensionRegistry)
                        throws ve3 {
                    Builder builder = newBuilder();
                    try {
                        builder.h(input, extensionRegistry);
                    } catch (ve3 e) {
                        // On each of the three failure paths builder.d() is called again, so the
                        // exception that leaves this method is given the message holding whatever
                        // fields were read before the failure.
                        throw e.h(builder.d());
                    } catch (a17 e) {
                        throw e.a().h(builder.d());
                    } catch (IOException e) {
                        // A plain IOException is wrapped in a new ve3, so the method keeps to the
                        // single checked exception type it declares.
                        throw new ve3(e).h(builder.d());
                    }
                    return builder.d();
                }
            };
        }

        /**
         * Returns a stored String directly. Otherwise the field holds a pc0 from the parser or a
         * copied message: it is converted with F(), and the String is written back into the field
         * only when bs.t() is true, so later calls take the first branch. When t() is false, every
         * call converts again.
         */
        public String getComponentId() {
            Object ref = componentId;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                pc0 bs = (pc0) ref;
                String s = bs.F();
                if (bs.t()) {
                    componentId = s;
                }
                return s;
            }
        }

        /**
         * Presence comes from bit 0x2, not from whether the field is null. It stays true even when
         * the stored value is AttributeData's default instance.
         */
        public boolean hasAdditionalAttributedData() {
            return (bitField0 & 0x00000002) != 0;
        }

        public boolean hasComponentId() {
            return (bitField0 & 0x00000001) != 0;
        }

        public static SubComponentInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Reads the descriptor from the outer class's static field, which the closing static block
         * fills from message index 5 of the file descriptor.
         */
        public static final uh1.b_2 getDescriptor() {
            return AppAnalyticsData.getSubComponentInfoDescriptor();
        }

        /**
         * Passes this class and its Builder to the d() method of the outer accessor table.
         * Builder.c0() makes the identical call, so the message and its builder use the same
         * table.
         */
        @Override
        protected xg2.h X() {
            return AppAnalyticsData.getSubComponentInfoFieldAccessorTable()
                    .d(SubComponentInfo.class, Builder.class);
        }

        /**
         * Every new builder starts from DEFAULT_INSTANCE.toBuilder(). For the default instance
         * that is a bare Builder, with no merge work done.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static vx4<SubComponentInfo> parser() {
            return PARSER;
        }

        /**
         * Called only from Builder.d(). The builder then writes the field values and presence bits
         * straight into the new instance through buildPartial0.
         */
        private SubComponentInfo(xg2.b_2<?> builder) {
            super(builder);
        }

        /**
         * Builds the default instance. componentId starts as an empty string and no bit is set, so
         * hasComponentId reports false even though getComponentId returns a non-null value.
         */
        private SubComponentInfo() {
            componentId = "";
        }

        /**
         * Computes the serialized size once and keeps it in b_5, an inherited field where -1 marks
         * "not yet computed". Only fields whose bit is set contribute, followed by o().e(). The
         * field order mirrors n(), so the cached size describes what n() writes.
         */
        @Override
        public int e() {
            if (b_5 != -1) {
                return b_5;
            }

            int tSize = 0;
            if ((bitField0 & 0x00000001) != 0) {
                tSize += xg2.N(1, componentId);
            }
            if ((bitField0 & 0x00000002) != 0) {
                tSize += hm0.y(2, getAdditionalAttributedData());
            }
            tSize += o().e();
            b_5 = tSize;
            return tSize;
        }

        /**
         * Compares presence first and values second, and values only for fields present on both
         * sides. Two messages holding equal values with different presence bits are therefore
         * unequal. Objects of another class go to super.equals, and the o() parts are compared
         * last.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof SubComponentInfo)) {
                return super.equals(obj);
            }
            SubComponentInfo other = (SubComponentInfo) obj;

            if (hasComponentId() != other.hasComponentId()) {
                return false;
            }
            if (hasComponentId()) {
                if (!getComponentId().equals(other.getComponentId())) {
                    return false;
                }
            }
            if (hasAdditionalAttributedData() != other.hasAdditionalAttributedData()) {
                return false;
            }
            if (hasAdditionalAttributedData()) {
                if (!getAdditionalAttributedData().equals(other.getAdditionalAttributedData())) {
                    return false;
                }
            }
            if (!o().equals(other.o())) {
                return false;
            }
            return true;
        }

        /**
         * Caches the hash in the inherited a_5, where 0 means "not computed"; a hash that really
         * comes out as 0 is recomputed on every call. Each present field mixes in 37*h plus its
         * field number and then 53*h plus its value hash, so equal values in different fields hash
         * differently. int overflow simply wraps. Example: with only componentId present, h =
         * 53*(37*(779+D)+1) + id.hashCode(), followed by 29*h + o().hashCode().
         */
        @Override
        public int hashCode() {
            if (a_5 != 0) {
                return a_5;
            }
            int hash = 779 + getDescriptor().hashCode();
            if (hasComponentId()) {
                hash = (37 * hash) + 1;
                hash = (53 * hash) + getComponentId().hashCode();
            }
            if (hasAdditionalAttributedData()) {
                hash = (37 * hash) + 2;
                hash = (53 * hash) + getAdditionalAttributedData().hashCode();
            }
            hash = (29 * hash) + o().hashCode();
            a_5 = hash;
            return hash;
        }

        @Override
        public vx4<SubComponentInfo> i() {
            return PARSER;
        }

        /**
         * Memoized because the message never changes after d() fills it. A failure on any rule
         * stores 0 and a full pass stores 1, so later calls only read the byte. The nested check
         * needs AttributeData's version and hour array.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            if (!hasComponentId()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasAdditionalAttributedData()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!getAdditionalAttributedData().isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes the present fields in field-number order: componentId as field 1 (handed to
         * xg2.g0 as the raw stored object, without calling getComponentId), then the nested
         * message as field 2, then o(). The order matches e(), so the cached size fits the bytes
         * written.
         */
        @Override
        public void n(hm0 output) throws hm0.c_2 {
            if ((((bitField0 & 0x00000001) != 0))) {
                xg2.g0(output, 1, componentId);
            }
            if ((((bitField0 & 0x00000002) != 0))) {
                output.p0(2, getAdditionalAttributedData());
            }
            o().n(output);
        }

        /**
         * The default instance stands in for null, so hasAdditionalAttributedData, not a null
         * test, is the way to learn whether the field was set.
         */
        public AttributeData getAdditionalAttributedData() {
            return additionalAttributedData == null
                    ? AttributeData.getDefaultInstance()
                    : additionalAttributedData;
        }

        @Override
        public SubComponentInfo f() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Builder a() {
            return newBuilder();
        }

        /**
         * Mutable counterpart of SubComponentInfo. It keeps its own presence bits and values. For
         * the nested AttributeData it uses either a plain value or a ve6 field builder created on
         * demand; once the ve6 exists, the plain field is null and every read and write goes
         * through the ve6. d() copies the state into a new message, and build() also enforces
         * isInitialized.
         */
        public static final class Builder
                extends xg2.b_2<Builder>
                implements xd4 {

            /**
             * Uses the same layout as the message: 0x1 for componentId and 0x2 for
             * additionalAttributedData. buildPartial0 copies the bits one at a time.
             */
            private int bitField0;
            private AttributeData additionalAttributedData;
            /**
             * Created lazily by getAdditionalAttributedDataFieldBuilder. Whenever it is non-null,
             * additionalAttributedData is null and the ve6 owns the value.
             */
            private ve6<AttributeData, AttributeData.Builder, Object> additionalAttributedDataBuilder;
            private Object componentId = "";

            @Override
            protected xg2.h c0() {
                return AppAnalyticsData.getSubComponentInfoFieldAccessorTable()
                        .d(SubComponentInfo.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    lb.b_2 parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            /**
             * When the static flag xg2.e_3 is set, the ve6 is created at construction. Otherwise
             * it appears only when a nested builder is requested or when h() reads tag 18.
             */
            private void maybeForceBuilderInitialization() {
                if (xg2.e_3) {
                    getAdditionalAttributedDataFieldBuilder();
                }
            }

            /**
             * Rejects null with a NullPointerException before changing any state, then sets bit
             * 0x1 and calls n0(). An empty string still marks the field present.
             */
            public Builder setComponentId(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                componentId = value;
                bitField0 |= 0x00000001;
                n0();
                return this;
            }

            public boolean hasComponentId() {
                return ((bitField0 & 0x00000001) != 0);
            }

            public boolean hasAdditionalAttributedData() {
                return ((bitField0 & 0x00000002) != 0);
            }

            /**
             * Null is rejected only on the plain-field path. When a ve6 exists, the value goes to
             * its h() unchecked. Either way bit 0x2 is set, so the next buildPartial0 copies the
             * field.
             */
            public Builder setAdditionalAttributedData(AttributeData value) {
                if (additionalAttributedDataBuilder == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    additionalAttributedData = value;
                } else {
                    additionalAttributedDataBuilder.h(value);
                }
                bitField0 |= 0x00000002;
                n0();
                return this;
            }

            /**
             * Combines rather than replaces only when a real value is already held: bit 0x2 set,
             * the field non-null, and the field not the default instance by identity. In that case
             * getAdditionalAttributedDataBuilder creates the ve6, nulling the plain field, and
             * mergeFromAttributeData folds the new value in. Otherwise the value replaces the
             * plain field, or goes to the ve6's f() if a ve6 exists.
             */
            public Builder mergeAdditionalAttributedData(AttributeData value) {
                if (additionalAttributedDataBuilder == null) {
                    if (
                            ((bitField0 & 0x00000002) != 0)
                                    && additionalAttributedData != null
                                    && additionalAttributedData != AttributeData.getDefaultInstance()
                    ) {
                        getAdditionalAttributedDataBuilder().mergeFromAttributeData(value);
                    } else {
                        additionalAttributedData = value;
                    }
                } else {
                    additionalAttributedDataBuilder.f(value);
                }
                // This test reads the plain field, so it sets the bit after a replacement with a
                // non-null value. In the combining branch the plain field has just been nulled,
                // but getAdditionalAttributedDataBuilder has already set bit 0x2.
                if (additionalAttributedData != null) {
                    bitField0 |= 0x00000002;
                    n0();
                }
                return this;
            }

            /**
             * Reads through the ve6 when one exists. Otherwise it reads the plain field, with the
             * default instance standing in for null, the same fallback the message getter uses.
             */
            public AttributeData getAdditionalAttributedData() {
                if (additionalAttributedDataBuilder == null) {
                    return additionalAttributedData == null
                            ? AttributeData.getDefaultInstance()
                            : additionalAttributedData;
                } else {
                    return additionalAttributedDataBuilder.e();
                }
            }

            /**
             * Marks field 2 present before returning the nested builder, so the built message
             * includes the field even if nothing is ever set through that builder. The call also
             * moves the value into the ve6 for good.
             */
            public AttributeData.Builder getAdditionalAttributedDataBuilder() {
                bitField0 |= 0x00000002;
                n0();
                return getAdditionalAttributedDataFieldBuilder().d();
            }

            @Override
            public uh1.b_2 p() {
                return AppAnalyticsData.getSubComponentInfoDescriptor();
            }

            @Override
            public SubComponentInfo f() {
                return SubComponentInfo.getDefaultInstance();
            }

            /**
             * Runs d() and then the required-field check. On failure it throws the result of
             * lb.a_2.P for the incomplete message, whereas d() alone hands incomplete messages
             * back.
             */
            @Override
            public SubComponentInfo build() {
                SubComponentInfo result = d();
                if (!result.isInitialized()) {
                    throw lb.a_2.P(result);
                }
                return result;
            }

            /**
             * Creates the message from this builder and copies fields only when some bit is set,
             * so an untouched builder yields a message with no field present. m0() runs after the
             * copy, in every case.
             */
            @Override
            public SubComponentInfo d() {
                SubComponentInfo result = new SubComponentInfo(this);
                if (bitField0 != 0) {
                    buildPartial0(result);
                }
                m0();
                return result;
            }

            /**
             * Translates builder bits to message bits one at a time and ORs them into
             * result.bitField0 at the end. Fields whose bit is clear keep the message defaults.
             * For field 2, the ve6's b() result is taken whenever a field builder exists, instead
             * of the null plain field.
             */
            private void buildPartial0(SubComponentInfo result) {
                int from_bitField0 = bitField0;
                int to_bitField0 = 0;
                if ((from_bitField0 & 0x00000001) != 0) {
                    result.componentId = componentId;
                    to_bitField0 |= 0x00000001;
                }
                if ((from_bitField0 & 0x00000002) != 0) {
                    result.additionalAttributedData = additionalAttributedDataBuilder == null
                            ? additionalAttributedData
                            : additionalAttributedDataBuilder.b();
                    to_bitField0 |= 0x00000002;
                }
                result.bitField0 |= to_bitField0;
            }

            /**
             * Returns at once when given the default instance, which is detected by identity.
             * componentId is copied as the raw stored object, String or pc0, with no conversion.
             * The nested message goes through mergeAdditionalAttributedData, so an existing value
             * is combined rather than overwritten. O(other.o()) then brings in the other message's
             * o() part, and n0() follows.
             */
            public Builder mergeFromSubComponentInfo(SubComponentInfo other) {
                if (other == SubComponentInfo.getDefaultInstance()) {
                    return this;
                }
                if (other.hasComponentId()) {
                    componentId = other.componentId;
                    bitField0 |= 0x00000001;
                    n0();
                }
                if (other.hasAdditionalAttributedData()) {
                    mergeAdditionalAttributedData(other.getAdditionalAttributedData());
                }
                O(other.o());
                n0();
                return this;
            }

            /**
             * Applies the same rules as the message's check, but it is recomputed on every call
             * because the builder can change between calls.
             */
            @Override
            public final boolean isInitialized() {
                if (!hasComponentId()) {
                    return false;
                }
                if (!hasAdditionalAttributedData()) {
                    return false;
                }
                if (!getAdditionalAttributedData().isInitialized()) {
                    return false;
                }
                return true;
            }

            /**
             * Reads tags until it sees tag 0 or until super.o0 declines a tag. Each tag is the
             * field number times 8 plus the wire type: 10 is field 1 (1×8+2) as a string, and 18
             * is field 2 (2×8+2) as a nested message. A field that repeats in the input is handled
             * again by the same case.
             */
            @Override
            public Builder h(
                    em0 input,
                    d42 extensionRegistry)
                    throws IOException {
                // A null registry is refused before any input is read.
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                }
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.G();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10: {
                                // The value from input.m() is stored as is. If it is not a String,
                                // getComponentId converts it on first use.
                                componentId = input.m();
                                bitField0 |= 0x00000001;
                                break;
                            }
                            // Parses field 2 directly into the object returned by the ve6's d(),
                            // creating the ve6 if needed. That is the same object
                            // getAdditionalAttributedDataBuilder returns, so the plain field is
                            // left null afterwards.
                            case 18: {
                                input.w(
                                        getAdditionalAttributedDataFieldBuilder().d(),
                                        extensionRegistry);
                                bitField0 |= 0x00000002;
                                break;
                            }
                            default: {
                                // Tags this type does not know go to super.o0. A false result ends
                                // the loop exactly as tag 0 does.
                                if (!super.o0(input, extensionRegistry, tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    }
                } catch (ve3 e) {
                    // A ve3 raised during the loop is rethrown in the form that e.k() returns. The
                    // finally block calls n0() whether parsing ended normally or by exception.
                    throw e.k();
                } finally {
                    n0();
                }
                return this;
            }

            /**
             * Sends a SubComponentInfo to the typed merge. Any other jd4 goes to the superclass
             * merge, and this builder is returned in both cases.
             */
            @Override
            public Builder s(jd4 other) {
                if (other instanceof SubComponentInfo) {
                    return mergeFromSubComponentInfo((SubComponentInfo) other);
                } else {
                    super.s(other);
                    return this;
                }
            }

            /**
             * Seeds the ve6 with the current value (the default instance if none), Z() and i0(),
             * then nulls the plain field so the value has a single holder from this point on.
             * Later calls return the same ve6.
             */
            private ve6<AttributeData, AttributeData.Builder, Object> getAdditionalAttributedDataFieldBuilder() {
                if (additionalAttributedDataBuilder == null) {
                    additionalAttributedDataBuilder =
                            new ve6<>(
                                    getAdditionalAttributedData(),
                                    Z(),
                                    i0());
                    additionalAttributedData = null;
                }
                return additionalAttributedDataBuilder;
            }

            /**
             * Delegates to h(), so both entry points parse in the same way.
             */
            @Override
            public nb.a_2 z(em0 input, d42 extensionRegistry) throws IOException {
                return this.h(input, extensionRegistry);
            }
        }

        /**
         * Copying from the default instance would add nothing, so it gets a bare builder. Any
         * other message is merged into a new builder, which then shares that message's stored
         * field objects.
         */
        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFromSubComponentInfo(this);
        }

        /**
         * Builds a Builder tied to the given parent; its constructor also runs
         * maybeForceBuilderInitialization.
         */
        @Override
        protected Builder F(
                lb.b_2 parent) {
            return new Builder(parent);
        }
    }

    /**
     * Holds a required componentId (field 1, bit 0x1) and a repeated list of SubComponentInfo
     * (field 2). The list has no presence bit: an empty list adds nothing to the size, the output
     * or the hash. isInitialized needs the id and every list element to pass.
     */
    public static final class AdditionalComponentData extends xg2 implements xd4 {

        private static final long serialVersionUID = 0L;
        private static final AdditionalComponentData DEFAULT_INSTANCE;
        private static final vx4<AdditionalComponentData> PARSER;
        /**
         * Only 0x1, for componentId, is ever set here. The list needs no bit because its emptiness
         * serves the same purpose.
         */
        private int bitField0;
        private volatile Object componentId = "";
        private byte memoizedIsInitialized = -1;
        /**
         * On a message this list is read-only to the message's own code. The default instance
         * holds Collections.emptyList(), and builder-made instances get whatever
         * buildPartialRepeatedFields passes over.
         */
        private List<SubComponentInfo> subComponentInfoList;

        static {
            // The same registration and parser setup as SubComponentInfo. The parser reads through
            // AdditionalComponentData.Builder.h() and returns d(), so required fields are not
            // enforced here either.
            dv5.b(dv5.b_2.PUBLIC, 4, 33, 0, "", "AdditionalComponentData");
            DEFAULT_INSTANCE = new AdditionalComponentData();
            PARSER = new ac<AdditionalComponentData>() {
                @Override
                public AdditionalComponentData d(
                        em0 input,
                        d42 extensionRegistry)
                        throws ve3 {
                    Builder builder = newBuilder();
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
         * The same lazy conversion as in SubComponentInfo: a stored pc0 is turned into a String
         * and written back only when bs.t() is true.
         */
        public String getComponentId() {
            Object ref = componentId;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                pc0 bs = (pc0) ref;
                String s = bs.F();
                if (bs.t()) {
                    componentId = s;
                }
                return s;
            }
        }

        /**
         * The index goes straight to List.get, so an index outside 0 to count-1 throws
         * IndexOutOfBoundsException.
         */
        public SubComponentInfo getSubComponentInfo(int index) {
            return subComponentInfoList.get(index);
        }

        public int getSubComponentInfoCount() {
            return subComponentInfoList.size();
        }

        /**
         * Returns the stored list without copying. On the plain-list path, Builder.d() wraps a
         * builder-owned list in Collections.unmodifiableList before handing it over.
         */
        public List<SubComponentInfo> getSubComponentInfoList() {
            return subComponentInfoList;
        }

        public boolean hasComponentId() {
            return ((bitField0 & 0x00000001) != 0);
        }

        public static AdditionalComponentData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final uh1.b_2 getDescriptor() {
            return AppAnalyticsData.getAdditionalComponentDataDescriptor();
        }

        @Override
        protected xg2.h X() {
            return AppAnalyticsData.getAdditionalComponentDataFieldAccessorTable()
                    .d(AdditionalComponentData.class, Builder.class);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static vx4<AdditionalComponentData> parser() {
            return PARSER;
        }

        /**
         * A default instance yields a bare builder. Any other instance is merged in, so the new
         * builder starts out sharing this message's list until its first write copies it.
         */
        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFromAdditionalComponentData(this);
        }

        private AdditionalComponentData(xg2.b_2<?> builder) {
            super(builder);
        }

        /**
         * Builds the default instance with an empty id and Collections.emptyList(), so
         * getSubComponentInfoCount reports 0 without a null check.
         */
        private AdditionalComponentData() {
            componentId = "";
            subComponentInfoList = Collections.emptyList();
        }

        /**
         * Adds one hm0.y term per element, each tagged as field 2, so n elements cost n separate
         * field entries and an empty list adds nothing. The size is cached in b_5, as in the other
         * types.
         */
        @Override
        public int e() {
            if (b_5 != -1) {
                return b_5;
            }

            int tSize = 0;
            if ((bitField0 & 0x00000001) != 0) {
                tSize += xg2.N(1, componentId);
            }
            for (int i = 0; i < subComponentInfoList.size(); i++) {
                tSize += hm0.y(2, subComponentInfoList.get(i));
            }
            tSize += o().e();
            b_5 = tSize;
            return tSize;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof AdditionalComponentData)) {
                return super.equals(obj);
            }
            AdditionalComponentData other = (AdditionalComponentData) obj;

            if (hasComponentId() != other.hasComponentId()) {
                return false;
            }
            if (hasComponentId()) {
                if (!getComponentId().equals(other.getComponentId())) {
                    return false;
                }
            }
            // List.equals compares element by element and in order, so the same SubComponentInfo
            // items in a different order make the messages unequal.
            if (!getSubComponentInfoList().equals(other.getSubComponentInfoList())) {
                return false;
            }
            if (!o().equals(other.o())) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            if (a_5 != 0) {
                return a_5;
            }
            int hash = 779 + getDescriptor().hashCode();
            if (hasComponentId()) {
                hash = (37 * hash) + 1;
                hash = (53 * hash) + getComponentId().hashCode();
            }
            // The list is mixed in only when it is non-empty, which matches e() and n(), where an
            // empty list is never written.
            if (getSubComponentInfoCount() > 0) {
                hash = (37 * hash) + 2;
                hash = (53 * hash) + getSubComponentInfoList().hashCode();
            }
            hash = (29 * hash) + o().hashCode();
            a_5 = hash;
            return hash;
        }

        @Override
        public vx4<AdditionalComponentData> i() {
            return PARSER;
        }

        /**
         * Fails on a missing id, then checks the elements in order and stops at the first one that
         * fails. An empty list passes, so a message holding only an id is initialized.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            if (!hasComponentId()) {
                memoizedIsInitialized = 0;
                return false;
            }
            for (int i = 0; i < getSubComponentInfoCount(); i++) {
                if (!getSubComponentInfo(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes the id, then every element as a separate field 2 entry in list order. Parsing
         * this output with Builder.h() appends them in the same order, so a round trip keeps the
         * order.
         */
        @Override
        public void n(hm0 output) throws hm0.c_2 {
            if ((((bitField0 & 0x00000001) != 0))) {
                xg2.g0(output, 1, componentId);
            }
            for (int i = 0; i < subComponentInfoList.size(); i++) {
                output.p0(2, subComponentInfoList.get(i));
            }
            o().n(output);
        }

        @Override
        public AdditionalComponentData f() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Builder a() {
            return newBuilder();
        }

        @Override
        protected Builder F(
                lb.b_2 parent) {
            return new Builder(parent);
        }

        /**
         * Keeps the repeated field either as a plain List or, once requested, inside a kp5
         * repeated-field builder. getSubComponentInfoFieldBuilder moves the list into the kp5 and
         * nulls the plain list. Unlike the single-field builders, nothing here creates the kp5 at
         * construction.
         */
        public static final class Builder
                extends xg2.b_2<Builder>
                implements xd4 {

            /**
             * 0x1 marks componentId present. 0x2 means subComponentInfoList is an ArrayList that
             * this builder created and may change in place, not a list shared with a message or
             * the immutable empty list.
             */
            private int bitField0;
            private kp5<SubComponentInfo, SubComponentInfo.Builder,
                    Object> subComponentInfoFieldBuilder;
            private Object componentId = "";
            /**
             * Starts as the immutable Collections.emptyList(). The first write swaps in an
             * ArrayList through ensureSubComponentInfoListIsMutable.
             */
            private List<SubComponentInfo> subComponentInfoList =
                    Collections.emptyList();

            @Override
            protected xg2.h c0() {
                return AppAnalyticsData.getAdditionalComponentDataFieldAccessorTable()
                        .d(AdditionalComponentData.class, Builder.class);
            }

            private Builder() {

            }

            private Builder(
                    lb.b_2 parent) {
                super(parent);

            }

            /**
             * Rejects null before touching state, then marks the id present and calls n0(). An
             * empty string still sets bit 0x1.
             */
            public Builder setComponentId(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                componentId = value;
                bitField0 |= 0x00000001;
                n0();
                return this;
            }

            public boolean hasComponentId() {
                return ((bitField0 & 0x00000001) != 0);
            }

            /**
             * Reads from the kp5 when one exists and from the plain list otherwise, because only
             * one of the two holds the elements at any time.
             */
            public int getSubComponentInfoCount() {
                if (subComponentInfoFieldBuilder == null) {
                    return subComponentInfoList.size();
                } else {
                    return subComponentInfoFieldBuilder.g();
                }
            }

            public SubComponentInfo getSubComponentInfo(int index) {
                if (subComponentInfoFieldBuilder == null) {
                    return subComponentInfoList.get(index);
                } else {
                    return subComponentInfoFieldBuilder.h(index);
                }
            }

            /**
             * Copy-on-write. When bit 0x2 is clear the current list may be shared with a built
             * message or be immutable, so it is copied into a new ArrayList and the bit is set;
             * later writes change the copy in place. Example: after d() clears the bit, the next
             * add copies the 3 existing elements and then appends the fourth.
             */
            private void ensureSubComponentInfoListIsMutable() {
                if ((bitField0 & 0x00000002) == 0) {
                    subComponentInfoList = new ArrayList<>(subComponentInfoList);
                    bitField0 |= 0x00000002;
                }
            }

            /**
             * On the plain-list path, null is rejected and n0() is called after appending. With a
             * kp5, the value goes to the kp5's c() instead.
             */
            public Builder addSubComponentInfo(SubComponentInfo value) {
                if (subComponentInfoFieldBuilder == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureSubComponentInfoListIsMutable();
                    subComponentInfoList.add(value);
                    n0();
                } else {
                    subComponentInfoFieldBuilder.c(value);
                }
                return this;
            }

            @Override
            public uh1.b_2 p() {
                return AppAnalyticsData.getAdditionalComponentDataDescriptor();
            }

            @Override
            public AdditionalComponentData f() {
                return AdditionalComponentData.getDefaultInstance();
            }

            /**
             * Fails through lb.a_2.P when the id is missing or any element fails its own check.
             * d() alone returns such a message.
             */
            @Override
            public AdditionalComponentData build() {
                AdditionalComponentData result = d();
                if (!result.isInitialized()) {
                    throw lb.a_2.P(result);
                }
                return result;
            }

            /**
             * Hands the list over on every call, whatever bitField0 holds, because bit 0x2
             * concerns list ownership rather than presence. buildPartial0 runs only when some bit
             * is set and copies just the id.
             */
            @Override
            public AdditionalComponentData d() {
                AdditionalComponentData result = new AdditionalComponentData(this);
                buildPartialRepeatedFields(result);
                if (bitField0 != 0) {
                    buildPartial0(result);
                }
                m0();
                return result;
            }

            /**
             * When the builder owns a mutable list (bit 0x2), the list is frozen with
             * Collections.unmodifiableList and the bit is cleared. The message and the builder
             * then share one read-only list, and the next builder write copies it first. A list
             * that was never copied is passed on unchanged, and with a kp5 the kp5's d() supplies
             * the list.
             */
            private void buildPartialRepeatedFields(AdditionalComponentData result) {
                if (subComponentInfoFieldBuilder == null) {
                    if ((bitField0 & 0x00000002) != 0) {
                        subComponentInfoList = Collections.unmodifiableList(subComponentInfoList);
                        bitField0 = (bitField0 & ~0x00000002);
                    }
                    result.subComponentInfoList = subComponentInfoList;
                } else {
                    result.subComponentInfoList = subComponentInfoFieldBuilder.d();
                }
            }

            /**
             * Only componentId has a message presence bit. The builder's bit 0x2 describes list
             * ownership and is not copied to the message.
             */
            private void buildPartial0(AdditionalComponentData result) {
                int from_bitField0 = bitField0;
                int to_bitField0 = 0;
                if ((from_bitField0 & 0x00000001) != 0) {
                    result.componentId = componentId;
                    to_bitField0 |= 0x00000001;
                }
                result.bitField0 |= to_bitField0;
            }

            /**
             * Takes the other id when it is present. For the list without a kp5, an empty builder
             * list adopts the other message's list with bit 0x2 cleared, so nothing is copied
             * until this builder next writes. A non-empty builder list is made mutable and gets
             * the other elements appended after its own: [a, b] merged with [c] gives [a, b, c].
             * An incoming empty list changes nothing.
             */
            public Builder mergeFromAdditionalComponentData(AdditionalComponentData other) {
                if (other == AdditionalComponentData.getDefaultInstance()) {
                    return this;
                }
                if (other.hasComponentId()) {
                    componentId = other.componentId;
                    bitField0 |= 0x00000001;
                    n0();
                }
                if (subComponentInfoFieldBuilder == null) {
                    if (!other.subComponentInfoList.isEmpty()) {
                        if (subComponentInfoList.isEmpty()) {
                            subComponentInfoList = other.subComponentInfoList;
                            bitField0 = (bitField0 & ~0x00000002);
                        } else {
                            ensureSubComponentInfoListIsMutable();
                            subComponentInfoList.addAll(other.subComponentInfoList);
                        }
                        n0();
                    }
                } else {
                    // With a kp5 and a non-empty incoming list: when k() reports true, the kp5 is
                    // closed with e() and dropped, the other list is adopted as the plain list
                    // with its ownership bit cleared, and a new kp5 is made only when xg2.e_3 is
                    // set. Otherwise the other elements go to the kp5's b().
                    if (!other.subComponentInfoList.isEmpty()) {
                        if (subComponentInfoFieldBuilder.k()) {
                            subComponentInfoFieldBuilder.e();
                            subComponentInfoFieldBuilder = null;
                            subComponentInfoList = other.subComponentInfoList;
                            bitField0 = (bitField0 & ~0x00000002);
                            subComponentInfoFieldBuilder =
                                    xg2.e_3
                                            ? getSubComponentInfoFieldBuilder()
                                            : null;
                        } else {
                            subComponentInfoFieldBuilder.b(other.subComponentInfoList);
                        }
                    }
                }
                O(other.o());
                n0();
                return this;
            }

            /**
             * The same rules as the message check, recomputed on each call. It goes through
             * getSubComponentInfoCount and getSubComponentInfo, so it works whether the elements
             * sit in the plain list or in the kp5.
             */
            @Override
            public final boolean isInitialized() {
                if (!hasComponentId()) {
                    return false;
                }
                for (int i = 0; i < getSubComponentInfoCount(); i++) {
                    if (!getSubComponentInfo(i).isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            /**
             * Tag 10 (1×8+2) is the id string. Tag 18 (2×8+2) is one SubComponentInfo element,
             * parsed whole with that type's parser and then appended. Each further tag-18 entry
             * appends another element, so the repeated field arrives one entry at a time and keeps
             * its input order.
             */
            @Override
            public Builder h(
                    em0 input,
                    d42 extensionRegistry)
                    throws IOException {
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                }
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.G();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10: {
                                componentId = input.m();
                                bitField0 |= 0x00000001;
                                break;
                            }
                            case 18: {
                                // A nested parse failure surfaces from input.v as an exception and
                                // reaches the catch below. The element is added only after it has
                                // been read in full.
                                SubComponentInfo m = input.v(
                                        SubComponentInfo.parser(),
                                        extensionRegistry);
                                if (subComponentInfoFieldBuilder == null) {
                                    ensureSubComponentInfoListIsMutable();
                                    subComponentInfoList.add(m);
                                } else {
                                    subComponentInfoFieldBuilder.c(m);
                                }
                                break;
                            }
                            default: {
                                if (!super.o0(input, extensionRegistry, tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    }
                } catch (ve3 e) {
                    throw e.k();
                } finally {
                    n0();
                }
                return this;
            }

            @Override
            public Builder s(jd4 other) {
                if (other instanceof AdditionalComponentData) {
                    return mergeFromAdditionalComponentData((AdditionalComponentData) other);
                } else {
                    super.s(other);
                    return this;
                }
            }

            /**
             * Hands the kp5 the current list, whether this builder owns it (bit 0x2), Z() and
             * i0(), then nulls the plain list. From then on, counts, reads and adds all go through
             * the kp5.
             */
            private kp5<SubComponentInfo, SubComponentInfo.Builder,
                    Object> getSubComponentInfoFieldBuilder() {
                if (subComponentInfoFieldBuilder == null) {
                    subComponentInfoFieldBuilder = new kp5<>(
                            subComponentInfoList,
                            (bitField0 & 0x00000002) != 0,
                            Z(),
                            i0());
                    subComponentInfoList = null;
                }
                return subComponentInfoFieldBuilder;
            }

            @Override
            public nb.a_2 z(em0 input, d42 extensionRegistry) throws IOException {
                return this.h(input, extensionRegistry);
            }
        }
    }

    /**
     * Carries one repeated field of AdditionalComponentData (field 1) and no scalar fields. It
     * passes isInitialized when every element does, which includes the case of no elements.
     */
    public static final class AdditionalDataArray extends xg2 implements xd4 {

        private static final long serialVersionUID = 0L;
        private static final AdditionalDataArray DEFAULT_INSTANCE;
        private static final vx4<AdditionalDataArray> PARSER;
        private byte memoizedIsInitialized = -1;
        /**
         * A read-only list on the message: Collections.emptyList() for the default instance, or
         * whatever buildPartialRepeatedFields supplies.
         */
        private List<AdditionalComponentData> additionalComponentDataList;

        static {
            dv5.b(dv5.b_2.PUBLIC, 4, 33, 0, "", "AdditionalDataArray");
            DEFAULT_INSTANCE = new AdditionalDataArray();
            PARSER = new ac<AdditionalDataArray>() {
                @Override
                public AdditionalDataArray d(
                        em0 input,
                        d42 extensionRegistry)
                        throws ve3 {
                    Builder builder = newBuilder();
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
         * Delegates to List.get, so an index outside 0 to count-1 throws
         * IndexOutOfBoundsException.
         */
        public AdditionalComponentData getAdditionalComponentData(int index) {
            return additionalComponentDataList.get(index);
        }

        public int getAdditionalComponentDataCount() {
            return additionalComponentDataList.size();
        }

        public List<AdditionalComponentData> getAdditionalComponentDataList() {
            return additionalComponentDataList;
        }

        public static AdditionalDataArray getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final uh1.b_2 getDescriptor() {
            return AppAnalyticsData.getAdditionalDataArrayDescriptor();
        }

        @Override
        protected xg2.h X() {
            return AppAnalyticsData.getAdditionalDataArrayFieldAccessorTable()
                    .d(AdditionalDataArray.class, Builder.class);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Adds one hm0.y term per element, tagged as field 1, and then o().e(). An empty list
         * contributes 0, and the total is cached in b_5.
         */
        @Override
        public int e() {
            if (b_5 != -1) {
                return b_5;
            }

            int tSize = 0;
            for (int i = 0; i < additionalComponentDataList.size(); i++) {
                tSize += hm0.y(1, additionalComponentDataList.get(i));
            }
            tSize += o().e();
            b_5 = tSize;
            return tSize;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof AdditionalDataArray)) {
                return super.equals(obj);
            }
            AdditionalDataArray other = (AdditionalDataArray) obj;

            // The element lists must match in length and order. The o() parts are compared
            // afterwards.
            if (!getAdditionalComponentDataList().equals(other.getAdditionalComponentDataList())) {
                return false;
            }
            if (!o().equals(other.o())) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            if (a_5 != 0) {
                return a_5;
            }
            int hash = 779 + getDescriptor().hashCode();
            // The list is hashed only when non-empty, with field number 1 mixed in first, matching
            // that an empty list is never written.
            if (getAdditionalComponentDataCount() > 0) {
                hash = (37 * hash) + 1;
                hash = (53 * hash) + getAdditionalComponentDataList().hashCode();
            }
            hash = (29 * hash) + o().hashCode();
            a_5 = hash;
            return hash;
        }

        @Override
        public vx4<AdditionalDataArray> i() {
            return PARSER;
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            // An empty array passes. Otherwise each element runs its own check, which needs that
            // element's id and walks its SubComponentInfo list.
            for (int i = 0; i < getAdditionalComponentDataCount(); i++) {
                if (!getAdditionalComponentData(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes each element as a separate field 1 entry in list order, then o(). Nothing else
         * has to be written because this type has no other field.
         */
        @Override
        public void n(hm0 output) throws hm0.c_2 {

            for (int i = 0; i < additionalComponentDataList.size(); i++) {
                output.p0(1, additionalComponentDataList.get(i));
            }
            o().n(output);
        }

        @Override
        public AdditionalDataArray f() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Builder a() {
            return newBuilder();
        }

        /**
         * Bit 0x1 in this builder marks that additionalComponentDataList is a private ArrayList it
         * may change in place. The message has no presence bits, so that bit is never copied.
         */
        public static final class Builder
                extends xg2.b_2<Builder>
                implements xd4 {

            private int bitField0;
            private kp5<AdditionalComponentData, AdditionalComponentData.Builder,
                    Object> additionalComponentDataFieldBuilder;
            /**
             * Starts as the immutable empty list. ensureAdditionalComponentDataListIsMutable swaps
             * in an ArrayList before the first write.
             */
            private List<AdditionalComponentData> additionalComponentDataList =
                    Collections.emptyList();

            @Override
            protected xg2.h c0() {
                return AppAnalyticsData.getAdditionalDataArrayFieldAccessorTable()
                        .d(AdditionalDataArray.class, Builder.class);
            }

            private Builder() {

            }

            private Builder(
                    lb.b_2 parent) {
                super(parent);

            }

            public int getAdditionalComponentDataCount() {
                if (additionalComponentDataFieldBuilder == null) {
                    return additionalComponentDataList.size();
                } else {
                    return additionalComponentDataFieldBuilder.g();
                }
            }

            public AdditionalComponentData getAdditionalComponentData(int index) {
                if (additionalComponentDataFieldBuilder == null) {
                    return additionalComponentDataList.get(index);
                } else {
                    return additionalComponentDataFieldBuilder.h(index);
                }
            }

            /**
             * Copies the list into a new ArrayList only when bit 0x1 is clear, meaning the list
             * may be shared or immutable, and then sets the bit so later writes skip the copy.
             */
            private void ensureAdditionalComponentDataListIsMutable() {
                if ((bitField0 & 0x00000001) == 0) {
                    additionalComponentDataList = new ArrayList<>(additionalComponentDataList);
                    bitField0 |= 0x00000001;
                }
            }

            /**
             * Null is rejected only on the plain-list path. With a kp5 present, the value goes to
             * its c() instead.
             */
            public Builder addAdditionalComponentData(AdditionalComponentData value) {
                if (additionalComponentDataFieldBuilder == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureAdditionalComponentDataListIsMutable();
                    additionalComponentDataList.add(value);
                    n0();
                } else {
                    additionalComponentDataFieldBuilder.c(value);
                }
                return this;
            }

            @Override
            public uh1.b_2 p() {
                return AppAnalyticsData.getAdditionalDataArrayDescriptor();
            }

            @Override
            public AdditionalDataArray f() {
                return AdditionalDataArray.getDefaultInstance();
            }

            @Override
            public AdditionalDataArray build() {
                AdditionalDataArray result = d();
                if (!result.isInitialized()) {
                    throw lb.a_2.P(result);
                }
                return result;
            }

            /**
             * All the state moves through buildPartialRepeatedFields. The bitField0 test that
             * follows leads to buildPartial0, which copies nothing for this type.
             */
            @Override
            public AdditionalDataArray d() {
                AdditionalDataArray result = new AdditionalDataArray(this);
                buildPartialRepeatedFields(result);
                if (bitField0 != 0) {
                    buildPartial0(result);
                }
                m0();
                return result;
            }

            /**
             * Freezes an owned list with Collections.unmodifiableList and clears bit 0x1, so the
             * message and the builder share it read-only until the next builder write copies it.
             * With a kp5, the kp5's d() provides the message's list.
             */
            private void buildPartialRepeatedFields(AdditionalDataArray result) {
                if (additionalComponentDataFieldBuilder == null) {
                    if ((bitField0 & 0x00000001) != 0) {
                        additionalComponentDataList =
                                Collections.unmodifiableList(additionalComponentDataList);
                        bitField0 = (bitField0 & ~0x00000001);
                    }
                    result.additionalComponentDataList = additionalComponentDataList;
                } else {
                    result.additionalComponentDataList = additionalComponentDataFieldBuilder.d();
                }
            }

            /**
             * Has nothing to copy, because the only field is the list that
             * buildPartialRepeatedFields already handled.
             */
            private void buildPartial0(AdditionalDataArray result) {
            }

            /**
             * Appends the other message's elements after this builder's own. An empty builder list
             * adopts the other list outright with the ownership bit cleared, so the copy is
             * deferred until this builder next writes. With a kp5, the same k()/e()/b() handling
             * applies as in AdditionalComponentData.Builder.
             */
            public Builder mergeFromAdditionalDataArray(AdditionalDataArray other) {
                if (other == AdditionalDataArray.getDefaultInstance()) {
                    return this;
                }
                if (additionalComponentDataFieldBuilder == null) {
                    if (!other.additionalComponentDataList.isEmpty()) {
                        if (additionalComponentDataList.isEmpty()) {
                            additionalComponentDataList = other.additionalComponentDataList;
                            bitField0 = (bitField0 & ~0x00000001);
                        } else {
                            ensureAdditionalComponentDataListIsMutable();
                            additionalComponentDataList.addAll(other.additionalComponentDataList);
                        }
                        n0();
                    }
                } else {
                    if (!other.additionalComponentDataList.isEmpty()) {
                        if (additionalComponentDataFieldBuilder.k()) {
                            additionalComponentDataFieldBuilder.e();
                            additionalComponentDataFieldBuilder = null;
                            additionalComponentDataList = other.additionalComponentDataList;
                            bitField0 = (bitField0 & ~0x00000001);
                            additionalComponentDataFieldBuilder =
                                    xg2.e_3
                                            ? getAdditionalComponentDataFieldBuilder()
                                            : null;
                        } else {
                            additionalComponentDataFieldBuilder.b(other.additionalComponentDataList);
                        }
                    }
                }
                O(other.o());
                n0();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                for (int i = 0; i < getAdditionalComponentDataCount(); i++) {
                    if (!getAdditionalComponentData(i).isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            /**
             * Knows only tag 10 (field 1 × 8 + wire type 2). Each such entry is parsed whole as an
             * AdditionalComponentData and appended, to the plain list or to the kp5, whichever
             * holds the elements.
             */
            @Override
            public Builder h(
                    em0 input,
                    d42 extensionRegistry)
                    throws IOException {
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                }
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.G();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10: {
                                AdditionalComponentData m = input.v(
                                        AdditionalComponentData.parser(),
                                        extensionRegistry);
                                if (additionalComponentDataFieldBuilder == null) {
                                    ensureAdditionalComponentDataListIsMutable();
                                    additionalComponentDataList.add(m);
                                } else {
                                    additionalComponentDataFieldBuilder.c(m);
                                }
                                break;
                            }
                            default: {
                                if (!super.o0(input, extensionRegistry, tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    }
                } catch (ve3 e) {
                    throw e.k();
                } finally {
                    n0();
                }
                return this;
            }

            @Override
            public Builder s(jd4 other) {
                if (other instanceof AdditionalDataArray) {
                    return mergeFromAdditionalDataArray((AdditionalDataArray) other);
                } else {
                    super.s(other);
                    return this;
                }
            }

            /**
             * Passes the kp5 the current list together with the ownership bit, then nulls the
             * plain list so that only the kp5 holds the elements afterwards.
             */
            private kp5<AdditionalComponentData, AdditionalComponentData.Builder,
                    Object> getAdditionalComponentDataFieldBuilder() {
                if (additionalComponentDataFieldBuilder == null) {
                    additionalComponentDataFieldBuilder = new kp5<>(
                            additionalComponentDataList,
                            (bitField0 & 0x00000001) != 0,
                            Z(),
                            i0());
                    additionalComponentDataList = null;
                }
                return additionalComponentDataFieldBuilder;
            }

            @Override
            public nb.a_2 z(em0 input, d42 extensionRegistry) throws IOException {
                return this.h(input, extensionRegistry);
            }
        }

        /**
         * A default instance gives a bare builder. Any other instance is merged in, so the new
         * builder shares this message's list until it writes.
         */
        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFromAdditionalDataArray(this);
        }

        @Override
        protected Builder F(
                lb.b_2 parent) {
            return new Builder(parent);
        }

        private AdditionalDataArray(
                xg2.b_2<?> builder) {
            super(builder);
        }

        private AdditionalDataArray() {
            additionalComponentDataList = Collections.emptyList();
        }
    }

    /**
     * One analytics record. appId, appVersion and the collection start and end values (fields 1 to
     * 4) are required by isInitialized. Six AttributeData fields (5 to 10), a boolean (11) and an
     * AdditionalDataArray (12) are optional. Field n is marked present by bit 1 << (n-1), so field
     * 12 uses 0x800.
     */
    public static final class AppAnalyticsDataPacket extends xg2 implements xd4 {

        private static final long serialVersionUID = 0L;
        private static final AppAnalyticsDataPacket DEFAULT_INSTANCE;
        private static final vx4<AppAnalyticsDataPacket> PARSER;

        /**
         * Presence bits for all twelve fields, from 0x1 (appId) to 0x800 (additionalDataArray).
         * The builder uses the same layout, so buildPartial0 copies them bit for bit.
         */
        private int bitField0;

        static {
            dv5.b(dv5.b_2.PUBLIC, 4, 33, 0, "", "AppAnalyticsDataPacket");
            DEFAULT_INSTANCE = new AppAnalyticsDataPacket();
            PARSER = new ac<AppAnalyticsDataPacket>() {
                @Override
                public AppAnalyticsDataPacket d(
                        em0 input,
                        d42 extensionRegistry)
                        throws ve3 {
                    Builder builder = newBuilder();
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
         * The same lazy conversion as the other string getters: a stored pc0 becomes a String,
         * which is written back only when bs.t() is true.
         */
        public String getAppId() {
            Object ref = appId;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                pc0 bs = (pc0) ref;
                String s = bs.F();
                if (bs.t()) {
                    appId = s;
                }
                return s;
            }
        }

        public boolean hasAdditionalDataArray() {
            return (bitField0 & 0x00000800) != 0;
        }

        public boolean hasAppId() {
            return (bitField0 & 0x00000001) != 0;
        }

        public boolean hasAppVersion() {
            return (bitField0 & 0x00000002) != 0;
        }

        public boolean hasCrashCountData() {
            return (bitField0 & 0x00000010) != 0;
        }

        public boolean hasDataCollectEndEpoch() {
            return (bitField0 & 0x00000008) != 0;
        }

        public boolean hasDataCollectStartEpoch() {
            return (bitField0 & 0x00000004) != 0;
        }

        public boolean hasDataDownloaded() {
            return (bitField0 & 0x00000100) != 0;
        }

        public boolean hasDataUploaded() {
            return (bitField0 & 0x00000200) != 0;
        }

        /**
         * Reports whether field 11 is present. getHasAdditionalData gives its value, so a false
         * value can still be present, and then it is written and hashed.
         */
        public boolean hasHasAdditionalData() {
            return (bitField0 & 0x00000400) != 0;
        }

        public boolean hasHttpRequestCountData() {
            return (bitField0 & 0x00000080) != 0;
        }

        public boolean hasSessionCountData() {
            return (bitField0 & 0x00000020) != 0;
        }

        public boolean hasSessionLengthData() {
            return (bitField0 & 0x00000040) != 0;
        }

        /**
         * Holds a String or a pc0, depending on how it was filled. volatile lets the getter's
         * cached write-back be seen by other threads.
         */
        private volatile Object appId = "";

        private volatile Object appVersion = "";


        public String getAppVersion() {
            Object ref = appVersion;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                pc0 bs = (pc0) ref;
                String s = bs.F();
                if (bs.t()) {
                    appVersion = s;
                }
                return s;
            }
        }

        /**
         * A plain long with no null state. Presence comes only from bit 0x4, so a stored 0 may be
         * present or absent, and only hasDataCollectStartEpoch tells the two cases apart.
         */
        private long dataCollectStartEpoch = 0L;

        public long getDataCollectStartEpoch() {
            return dataCollectStartEpoch;
        }

        /**
         * Like the start value, it is present only through bit 0x8. Nothing in this class compares
         * it with dataCollectStartEpoch.
         */
        private long dataCollectEndEpoch = 0L;

        public long getDataCollectEndEpoch() {
            return dataCollectEndEpoch;
        }

        /**
         * Null until the builder copies a value in. getCrashCountData returns the AttributeData
         * default instance in place of null, and the other five AttributeData fields below follow
         * the same rule.
         */
        private AttributeData crashCountData;

        public AttributeData getCrashCountData() {
            return crashCountData == null
                    ? AttributeData.getDefaultInstance()
                    : crashCountData;
        }

        private AttributeData sessionCountData;


        public AttributeData getSessionCountData() {
            return sessionCountData == null
                    ? AttributeData.getDefaultInstance()
                    : sessionCountData;
        }

        private AttributeData sessionLengthData;


        public AttributeData getSessionLengthData() {
            return sessionLengthData == null
                    ? AttributeData.getDefaultInstance()
                    : sessionLengthData;
        }

        private AttributeData httpRequestCountData;

        public AttributeData getHttpRequestCountData() {
            return httpRequestCountData == null
                    ? AttributeData.getDefaultInstance()
                    : httpRequestCountData;
        }

        private AttributeData dataDownloaded;

        public AttributeData getDataDownloaded() {
            return dataDownloaded == null
                    ? AttributeData.getDefaultInstance()
                    : dataDownloaded;
        }

        private AttributeData dataUploaded;

        public AttributeData getDataUploaded() {
            return dataUploaded == null
                    ? AttributeData.getDefaultInstance()
                    : dataUploaded;
        }

        /**
         * The value of field 11, false by default. Whether the field is present is kept separately
         * in bit 0x400.
         */
        private boolean hasAdditionalData = false;

        public boolean getHasAdditionalData() {
            return hasAdditionalData;
        }

        /**
         * Null until a builder sets it. The getter falls back to AdditionalDataArray's default
         * instance, which holds an empty list.
         */
        private AdditionalDataArray additionalDataArray;

        public AdditionalDataArray getAdditionalDataArray() {
            return additionalDataArray == null
                    ? AdditionalDataArray.getDefaultInstance()
                    : additionalDataArray;
        }

        /**
         * The usual three-state memo: -1 unchecked, 0 failed, 1 passed.
         */
        private byte memoizedIsInitialized = -1;

        public static AppAnalyticsDataPacket getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final uh1.b_2 getDescriptor() {
            return AppAnalyticsData.getAppAnalyticsDataPacketDescriptor();
        }

        @Override
        protected xg2.h X() {
            return AppAnalyticsData.getAppAnalyticsDataPacketFieldAccessorTable()
                    .d(AppAnalyticsDataPacket.class, Builder.class);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static vx4<AppAnalyticsDataPacket> parser() {
            return PARSER;
        }

        @Override
        public Builder a() {
            return newBuilder();
        }

        @Override
        protected Builder F(
                lb.b_2 parent) {
            return new Builder(parent);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFromAppAnalyticsDataPacket(this);
        }

        private AppAnalyticsDataPacket(
                xg2.b_2<?> builder) {
            super(builder);
        }

        /**
         * Builds the default instance with both strings empty and no bit set. Every field then
         * reads as its default while every has-method returns false.
         */
        private AppAnalyticsDataPacket() {
            appId = "";
            appVersion = "";
        }

        /**
         * Each term appears only when its bit is set, in the same order n() writes. The epochs use
         * hm0.u with field numbers 3 and 4, the boolean uses hm0.d with 11, the strings use xg2.N,
         * and the messages use hm0.y. The cache in b_5 avoids walking nested messages on later
         * calls.
         */
        @Override
        public int e() {
            if (b_5 != -1) {
                return b_5;
            }

            int tSize = 0;
            if ((bitField0 & 0x00000001) != 0) {
                tSize += xg2.N(1, appId);
            }
            if ((bitField0 & 0x00000002) != 0) {
                tSize += xg2.N(2, appVersion);
            }
            if ((bitField0 & 0x00000004) != 0) {
                tSize += hm0.u(3, dataCollectStartEpoch);
            }
            if ((bitField0 & 0x00000008) != 0) {
                tSize += hm0.u(4, dataCollectEndEpoch);
            }
            if ((bitField0 & 0x00000010) != 0) {
                tSize += hm0.y(5, getCrashCountData());
            }
            if ((bitField0 & 0x00000020) != 0) {
                tSize += hm0.y(6, getSessionCountData());
            }
            if ((bitField0 & 0x00000040) != 0) {
                tSize += hm0.y(7, getSessionLengthData());
            }
            if ((bitField0 & 0x00000080) != 0) {
                tSize += hm0.y(8, getHttpRequestCountData());
            }
            if ((bitField0 & 0x00000100) != 0) {
                tSize += hm0.y(9, getDataDownloaded());
            }
            if ((bitField0 & 0x00000200) != 0) {
                tSize += hm0.y(10, getDataUploaded());
            }
            if ((bitField0 & 0x00000400) != 0) {
                tSize += hm0.d(11, hasAdditionalData);
            }
            if ((bitField0 & 0x00000800) != 0) {
                tSize += hm0.y(12, getAdditionalDataArray());
            }
            tSize += o().e();
            b_5 = tSize;
            return tSize;
        }

        /**
         * Walks all twelve fields in number order, each one checking presence and then value. The
         * longs and the boolean compare with !=, and the strings and messages with equals, so a
         * missing field never equals a present default.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof AppAnalyticsDataPacket)) {
                return super.equals(obj);
            }
            AppAnalyticsDataPacket other = (AppAnalyticsDataPacket) obj;

            if (hasAppId() != other.hasAppId()) {
                return false;
            }
            if (hasAppId()) {
                if (!getAppId().equals(other.getAppId())) {
                    return false;
                }
            }
            if (hasAppVersion() != other.hasAppVersion()) {
                return false;
            }
            if (hasAppVersion()) {
                if (!getAppVersion().equals(other.getAppVersion())) {
                    return false;
                }
            }
            if (hasDataCollectStartEpoch() != other.hasDataCollectStartEpoch()) {
                return false;
            }
            if (hasDataCollectStartEpoch()) {
                if (getDataCollectStartEpoch() != other.getDataCollectStartEpoch()) {
                    return false;
                }
            }
            if (hasDataCollectEndEpoch() != other.hasDataCollectEndEpoch()) {
                return false;
            }
            if (hasDataCollectEndEpoch()) {
                if (getDataCollectEndEpoch() != other.getDataCollectEndEpoch()) {
                    return false;
                }
            }
            if (hasCrashCountData() != other.hasCrashCountData()) {
                return false;
            }
            if (hasCrashCountData()) {
                if (!getCrashCountData().equals(other.getCrashCountData())) {
                    return false;
                }
            }
            if (hasSessionCountData() != other.hasSessionCountData()) {
                return false;
            }
            if (hasSessionCountData()) {
                if (!getSessionCountData().equals(other.getSessionCountData())) {
                    return false;
                }
            }
            if (hasSessionLengthData() != other.hasSessionLengthData()) {
                return false;
            }
            if (hasSessionLengthData()) {
                if (!getSessionLengthData().equals(other.getSessionLengthData())) {
                    return false;
                }
            }
            if (hasHttpRequestCountData() != other.hasHttpRequestCountData()) {
                return false;
            }
            if (hasHttpRequestCountData()) {
                if (!getHttpRequestCountData().equals(other.getHttpRequestCountData())) {
                    return false;
                }
            }
            if (hasDataDownloaded() != other.hasDataDownloaded()) {
                return false;
            }
            if (hasDataDownloaded()) {
                if (!getDataDownloaded().equals(other.getDataDownloaded())) {
                    return false;
                }
            }
            if (hasDataUploaded() != other.hasDataUploaded()) {
                return false;
            }
            if (hasDataUploaded()) {
                if (!getDataUploaded().equals(other.getDataUploaded())) {
                    return false;
                }
            }
            if (hasHasAdditionalData() != other.hasHasAdditionalData()) {
                return false;
            }
            if (hasHasAdditionalData()) {
                if (getHasAdditionalData() != other.getHasAdditionalData()) {
                    return false;
                }
            }
            if (hasAdditionalDataArray() != other.hasAdditionalDataArray()) {
                return false;
            }
            if (hasAdditionalDataArray()) {
                if (!getAdditionalDataArray().equals(other.getAdditionalDataArray())) {
                    return false;
                }
            }
            if (!o().equals(other.o())) {
                return false;
            }
            return true;
        }

        /**
         * The longs are mixed in through wd3.g and the boolean through wd3.b, the rest through
         * hashCode. Each present field first mixes in its number from 1 to 12 via 37*h + n, and
         * the result is cached in a_5.
         */
        @Override
        public int hashCode() {
            if (a_5 != 0) {
                return a_5;
            }
            int hash = 779 + getDescriptor().hashCode();
            if (hasAppId()) {
                hash = (37 * hash) + 1;
                hash = (53 * hash) + getAppId().hashCode();
            }
            if (hasAppVersion()) {
                hash = (37 * hash) + 2;
                hash = (53 * hash) + getAppVersion().hashCode();
            }
            if (hasDataCollectStartEpoch()) {
                hash = (37 * hash) + 3;
                hash = (53 * hash) + wd3.g(getDataCollectStartEpoch());
            }
            if (hasDataCollectEndEpoch()) {
                hash = (37 * hash) + 4;
                hash = (53 * hash) + wd3.g(getDataCollectEndEpoch());
            }
            if (hasCrashCountData()) {
                hash = (37 * hash) + 5;
                hash = (53 * hash) + getCrashCountData().hashCode();
            }
            if (hasSessionCountData()) {
                hash = (37 * hash) + 6;
                hash = (53 * hash) + getSessionCountData().hashCode();
            }
            if (hasSessionLengthData()) {
                hash = (37 * hash) + 7;
                hash = (53 * hash) + getSessionLengthData().hashCode();
            }
            if (hasHttpRequestCountData()) {
                hash = (37 * hash) + 8;
                hash = (53 * hash) + getHttpRequestCountData().hashCode();
            }
            if (hasDataDownloaded()) {
                hash = (37 * hash) + 9;
                hash = (53 * hash) + getDataDownloaded().hashCode();
            }
            if (hasDataUploaded()) {
                hash = (37 * hash) + 10;
                hash = (53 * hash) + getDataUploaded().hashCode();
            }
            if (hasHasAdditionalData()) {
                hash = (37 * hash) + 11;
                hash = (53 * hash) + wd3.b(
                        getHasAdditionalData());
            }
            if (hasAdditionalDataArray()) {
                hash = (37 * hash) + 12;
                hash = (53 * hash) + getAdditionalDataArray().hashCode();
            }
            hash = (29 * hash) + o().hashCode();
            a_5 = hash;
            return hash;
        }

        @Override
        public vx4<AppAnalyticsDataPacket> i() {
            return PARSER;
        }

        /**
         * Fields 1 to 4 must be present. Each message field is checked only when present, so an
         * absent AttributeData never fails the packet, but a present one lacking its version or
         * hour array does. Example: a packet with only appId, appVersion and both epochs set
         * passes.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            if (!hasAppId()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasAppVersion()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasDataCollectStartEpoch()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasDataCollectEndEpoch()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (hasCrashCountData()) {
                if (!getCrashCountData().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            if (hasSessionCountData()) {
                if (!getSessionCountData().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            if (hasSessionLengthData()) {
                if (!getSessionLengthData().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            if (hasHttpRequestCountData()) {
                if (!getHttpRequestCountData().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            if (hasDataDownloaded()) {
                if (!getDataDownloaded().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            if (hasDataUploaded()) {
                if (!getDataUploaded().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            if (hasAdditionalDataArray()) {
                if (!getAdditionalDataArray().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes present fields in number order 1 to 12, then o(). The epochs go through
         * output.n0, the boolean through output.U, and the messages through output.p0, matching
         * the terms counted in e().
         */
        @Override
        public void n(hm0 output) throws hm0.c_2 {
            if ((((bitField0 & 0x00000001) != 0))) {
                xg2.g0(output, 1, appId);
            }
            if ((((bitField0 & 0x00000002) != 0))) {
                xg2.g0(output, 2, appVersion);
            }
            if ((((bitField0 & 0x00000004) != 0))) {
                output.n0(3, dataCollectStartEpoch);
            }
            if ((((bitField0 & 0x00000008) != 0))) {
                output.n0(4, dataCollectEndEpoch);
            }
            if ((((bitField0 & 0x00000010) != 0))) {
                output.p0(5, getCrashCountData());
            }
            if ((((bitField0 & 0x00000020) != 0))) {
                output.p0(6, getSessionCountData());
            }
            if ((((bitField0 & 0x00000040) != 0))) {
                output.p0(7, getSessionLengthData());
            }
            if ((((bitField0 & 0x00000080) != 0))) {
                output.p0(8, getHttpRequestCountData());
            }
            if ((((bitField0 & 0x00000100) != 0))) {
                output.p0(9, getDataDownloaded());
            }
            if ((((bitField0 & 0x00000200) != 0))) {
                output.p0(10, getDataUploaded());
            }
            if ((((bitField0 & 0x00000400) != 0))) {
                output.U(11, hasAdditionalData);
            }
            if ((((bitField0 & 0x00000800) != 0))) {
                output.p0(12, getAdditionalDataArray());
            }
            o().n(output);
        }

        @Override
        public AppAnalyticsDataPacket f() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Every message field has a plain slot and a ve6 slot, and only one is in use at a time:
         * once the ve6 exists, the plain slot stays null. Strings, epochs and the boolean are
         * plain fields with no field builder.
         */
        public static final class Builder
                extends xg2.b_2<Builder>
                implements xd4 {

            /**
             * The same twelve-bit layout as the message. Setters, merges, the nested-builder
             * getters and h() set these bits, and buildPartial0 reads them.
             */
            private int bitField0;

            private long dataCollectStartEpoch;
            private long dataCollectEndEpoch;

            private AttributeData crashCountData;
            private ve6<AttributeData, AttributeData.Builder, Object> crashCountDataBuilder;
            private AttributeData sessionCountData;
            private ve6<AttributeData, AttributeData.Builder, Object> sessionCountDataBuilder;
            private AttributeData sessionLengthData;
            private ve6<AttributeData, AttributeData.Builder, Object> sessionLengthDataBuilder;
            private AttributeData httpRequestCountData;
            private ve6<AttributeData, AttributeData.Builder, Object> httpRequestCountDataBuilder;
            private AttributeData dataDownloaded;
            private ve6<AttributeData, AttributeData.Builder, Object> dataDownloadedBuilder;
            private AttributeData dataUploaded;
            private ve6<AttributeData, AttributeData.Builder, Object> dataUploadedBuilder;

            private boolean hasAdditionalData;
            private AdditionalDataArray additionalDataArray;
            private ve6<AdditionalDataArray, AdditionalDataArray.Builder,
                    Object> additionalDataArrayBuilder;

            private Object appId = "";
            private Object appVersion = "";

            @Override
            protected xg2.h c0() {
                return AppAnalyticsData.getAppAnalyticsDataPacketFieldAccessorTable()
                        .d(AppAnalyticsDataPacket.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    lb.b_2 parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            /**
             * With xg2.e_3 set, all seven field builders are created up front, which also moves
             * any plain values into them. Otherwise each one appears on first use.
             */
            private void maybeForceBuilderInitialization() {
                if (xg2.e_3) {
                    getCrashCountDataFieldBuilder();
                    getSessionCountDataFieldBuilder();
                    getSessionLengthDataFieldBuilder();
                    getHttpRequestCountDataFieldBuilder();
                    getDataDownloadedFieldBuilder();
                    getDataUploadedFieldBuilder();
                    getAdditionalDataArrayFieldBuilder();
                }
            }

            /**
             * Performs twelve independent copies, one per bit. For message fields, the ve6's b()
             * output is taken when a field builder exists, and the plain value otherwise. Only
             * bits set here reach result.bitField0, ORed in at the end.
             */
            private void buildPartial0(AppAnalyticsDataPacket result) {
                int from_bitField0 = bitField0;
                int to_bitField0 = 0;
                if ((from_bitField0 & 0x00000001) != 0) {
                    result.appId = appId;
                    to_bitField0 |= 0x00000001;
                }
                if ((from_bitField0 & 0x00000002) != 0) {
                    result.appVersion = appVersion;
                    to_bitField0 |= 0x00000002;
                }
                if ((from_bitField0 & 0x00000004) != 0) {
                    result.dataCollectStartEpoch = dataCollectStartEpoch;
                    to_bitField0 |= 0x00000004;
                }
                if ((from_bitField0 & 0x00000008) != 0) {
                    result.dataCollectEndEpoch = dataCollectEndEpoch;
                    to_bitField0 |= 0x00000008;
                }
                if ((from_bitField0 & 0x00000010) != 0) {
                    result.crashCountData = crashCountDataBuilder == null
                            ? crashCountData
                            : crashCountDataBuilder.b();
                    to_bitField0 |= 0x00000010;
                }
                if ((from_bitField0 & 0x00000020) != 0) {
                    result.sessionCountData = sessionCountDataBuilder == null
                            ? sessionCountData
                            : sessionCountDataBuilder.b();
                    to_bitField0 |= 0x00000020;
                }
                if ((from_bitField0 & 0x00000040) != 0) {
                    result.sessionLengthData = sessionLengthDataBuilder == null
                            ? sessionLengthData
                            : sessionLengthDataBuilder.b();
                    to_bitField0 |= 0x00000040;
                }
                if ((from_bitField0 & 0x00000080) != 0) {
                    result.httpRequestCountData = httpRequestCountDataBuilder == null
                            ? httpRequestCountData
                            : httpRequestCountDataBuilder.b();
                    to_bitField0 |= 0x00000080;
                }
                if ((from_bitField0 & 0x00000100) != 0) {
                    result.dataDownloaded = dataDownloadedBuilder == null
                            ? dataDownloaded
                            : dataDownloadedBuilder.b();
                    to_bitField0 |= 0x00000100;
                }
                if ((from_bitField0 & 0x00000200) != 0) {
                    result.dataUploaded = dataUploadedBuilder == null
                            ? dataUploaded
                            : dataUploadedBuilder.b();
                    to_bitField0 |= 0x00000200;
                }
                if ((from_bitField0 & 0x00000400) != 0) {
                    result.hasAdditionalData = hasAdditionalData;
                    to_bitField0 |= 0x00000400;
                }
                if ((from_bitField0 & 0x00000800) != 0) {
                    result.additionalDataArray = additionalDataArrayBuilder == null
                            ? additionalDataArray
                            : additionalDataArrayBuilder.b();
                    to_bitField0 |= 0x00000800;
                }
                result.bitField0 |= to_bitField0;
            }

            /**
             * Reads through the ve6 if one exists, otherwise the plain slot, with the default
             * instance standing in for null. The sibling getters for the other AttributeData
             * fields work the same way.
             */
            public AttributeData getDataDownloaded() {
                if (dataDownloadedBuilder == null) {
                    return dataDownloaded == null
                            ? AttributeData.getDefaultInstance()
                            : dataDownloaded;
                } else {
                    return dataDownloadedBuilder.e();
                }
            }

            /**
             * Marks field 9 present before returning the nested builder, so requesting it alone
             * makes the field appear in the built message. The other get...Builder methods below
             * do the same for their own bits.
             */
            public AttributeData.Builder getDataDownloadedBuilder() {
                bitField0 |= 0x00000100;
                n0();
                return getDataDownloadedFieldBuilder().d();
            }

            public AttributeData getDataUploaded() {
                if (dataUploadedBuilder == null) {
                    return dataUploaded == null
                            ? AttributeData.getDefaultInstance()
                            : dataUploaded;
                } else {
                    return dataUploadedBuilder.e();
                }
            }

            public AttributeData.Builder getDataUploadedBuilder() {
                bitField0 |= 0x00000200;
                n0();
                return getDataUploadedFieldBuilder().d();
            }

            @Override
            public AppAnalyticsDataPacket f() {
                return AppAnalyticsDataPacket.getDefaultInstance();
            }

            public AttributeData getHttpRequestCountData() {
                if (httpRequestCountDataBuilder == null) {
                    return httpRequestCountData == null
                            ? AttributeData.getDefaultInstance()
                            : httpRequestCountData;
                } else {
                    return httpRequestCountDataBuilder.e();
                }
            }

            public AttributeData.Builder getHttpRequestCountDataBuilder() {
                bitField0 |= 0x00000080;
                n0();
                return getHttpRequestCountDataFieldBuilder().d();
            }

            public AttributeData getSessionCountData() {
                if (sessionCountDataBuilder == null) {
                    return sessionCountData == null
                            ? AttributeData.getDefaultInstance()
                            : sessionCountData;
                } else {
                    return sessionCountDataBuilder.e();
                }
            }

            public AttributeData.Builder getSessionCountDataBuilder() {
                bitField0 |= 0x00000020;
                n0();
                return getSessionCountDataFieldBuilder().d();
            }

            public AttributeData getSessionLengthData() {
                if (sessionLengthDataBuilder == null) {
                    return sessionLengthData == null
                            ? AttributeData.getDefaultInstance()
                            : sessionLengthData;
                } else {
                    return sessionLengthDataBuilder.e();
                }
            }

            public AttributeData.Builder getSessionLengthDataBuilder() {
                bitField0 |= 0x00000040;
                n0();
                return getSessionLengthDataFieldBuilder().d();
            }

            /**
             * Reports builder-side presence. After d(), the message reports the same value because
             * buildPartial0 copies the bit unchanged.
             */
            public boolean hasAdditionalDataArray() {
                return (bitField0 & 0x00000800) != 0;
            }

            public boolean hasAppId() {
                return ((bitField0 & 0x00000001) != 0);
            }

            public boolean hasAppVersion() {
                return ((bitField0 & 0x00000002) != 0);
            }

            public boolean hasCrashCountData() {
                return (bitField0 & 0x00000010) != 0;
            }

            public boolean hasDataCollectEndEpoch() {
                return (bitField0 & 0x00000008) != 0;
            }

            public boolean hasDataCollectStartEpoch() {
                return (bitField0 & 0x00000004) != 0;
            }

            public boolean hasDataDownloaded() {
                return (bitField0 & 0x00000100) != 0;
            }

            public boolean hasDataUploaded() {
                return (bitField0 & 0x00000200) != 0;
            }

            public boolean hasHttpRequestCountData() {
                return (bitField0 & 0x00000080) != 0;
            }

            public boolean hasSessionCountData() {
                return (bitField0 & 0x00000020) != 0;
            }

            public boolean hasSessionLengthData() {
                return (bitField0 & 0x00000040) != 0;
            }

            /**
             * Merging into an existing array that is not the default appends the incoming elements
             * through mergeFromAdditionalDataArray instead of replacing the list. If no array was
             * held, the value simply takes its place.
             */
            public Builder mergeAdditionalDataArray(AdditionalDataArray value) {
                if (additionalDataArrayBuilder == null) {
                    if (
                            ((bitField0 & 0x00000800) != 0)
                                    && additionalDataArray != null
                                    && additionalDataArray != AdditionalDataArray.getDefaultInstance()
                    ) {
                        getAdditionalDataArrayBuilder().mergeFromAdditionalDataArray(value);
                    } else {
                        additionalDataArray = value;
                    }
                } else {
                    additionalDataArrayBuilder.f(value);
                }
                // Reads the plain slot, so the bit is set after a non-null replacement. In the
                // combining branch, getAdditionalDataArrayBuilder has already set 0x800 before
                // nulling the slot.
                if (additionalDataArray != null) {
                    bitField0 |= 0x00000800;
                    n0();
                }
                return this;
            }

            /**
             * Applies the same rule as the other message merges: a held, non-default value is
             * combined through mergeFromAttributeData, which takes the incoming version and merges
             * the hour arrays; any other case replaces the value or passes it to the ve6's f().
             */
            public Builder mergeCrashCountData(AttributeData value) {
                if (crashCountDataBuilder == null) {
                    if (
                            ((bitField0 & 0x00000010) != 0)
                                    && crashCountData != null
                                    && crashCountData != AttributeData.getDefaultInstance()
                    ) {
                        getCrashCountDataBuilder().mergeFromAttributeData(value);
                    } else {
                        crashCountData = value;
                    }
                } else {
                    crashCountDataBuilder.f(value);
                }
                if (crashCountData != null) {
                    bitField0 |= 0x00000010;
                    n0();
                }
                return this;
            }

            public Builder mergeDataDownloaded(AttributeData value) {
                if (dataDownloadedBuilder == null) {
                    if (
                            ((bitField0 & 0x00000100) != 0)
                                    && dataDownloaded != null
                                    && dataDownloaded != AttributeData.getDefaultInstance()
                    ) {
                        getDataDownloadedBuilder().mergeFromAttributeData(value);
                    } else {
                        dataDownloaded = value;
                    }
                } else {
                    dataDownloadedBuilder.f(value);
                }
                if (dataDownloaded != null) {
                    bitField0 |= 0x00000100;
                    n0();
                }
                return this;
            }

            public Builder mergeDataUploaded(AttributeData value) {
                if (dataUploadedBuilder == null) {
                    if (
                            ((bitField0 & 0x00000200) != 0)
                                    && dataUploaded != null
                                    && dataUploaded != AttributeData.getDefaultInstance()
                    ) {
                        getDataUploadedBuilder().mergeFromAttributeData(value);
                    } else {
                        dataUploaded = value;
                    }
                } else {
                    dataUploadedBuilder.f(value);
                }
                if (dataUploaded != null) {
                    bitField0 |= 0x00000200;
                    n0();
                }
                return this;
            }

            /**
             * Strings are copied as the raw stored objects. The epochs and the flag go through
             * their setters, so bits and n0() follow, and the message fields go through the merge
             * methods. The incoming epochs and flag therefore overwrite the current ones, while
             * the incoming AttributeData and array combine with existing values.
             */
            public Builder mergeFromAppAnalyticsDataPacket(AppAnalyticsDataPacket other) {
                if (other == AppAnalyticsDataPacket.getDefaultInstance()) {
                    return this;
                }
                if (other.hasAppId()) {
                    appId = other.appId;
                    bitField0 |= 0x00000001;
                    n0();
                }
                if (other.hasAppVersion()) {
                    appVersion = other.appVersion;
                    bitField0 |= 0x00000002;
                    n0();
                }
                if (other.hasDataCollectStartEpoch()) {
                    setDataCollectStartEpoch(other.getDataCollectStartEpoch());
                }
                if (other.hasDataCollectEndEpoch()) {
                    setDataCollectEndEpoch(other.getDataCollectEndEpoch());
                }
                if (other.hasCrashCountData()) {
                    mergeCrashCountData(other.getCrashCountData());
                }
                if (other.hasSessionCountData()) {
                    mergeSessionCountData(other.getSessionCountData());
                }
                if (other.hasSessionLengthData()) {
                    mergeSessionLengthData(other.getSessionLengthData());
                }
                if (other.hasHttpRequestCountData()) {
                    mergeHttpRequestCountData(other.getHttpRequestCountData());
                }
                if (other.hasDataDownloaded()) {
                    mergeDataDownloaded(other.getDataDownloaded());
                }
                if (other.hasDataUploaded()) {
                    mergeDataUploaded(other.getDataUploaded());
                }
                if (other.hasHasAdditionalData()) {
                    setHasAdditionalData(other.getHasAdditionalData());
                }
                if (other.hasAdditionalDataArray()) {
                    mergeAdditionalDataArray(other.getAdditionalDataArray());
                }
                // Runs after all twelve fields, so the o() parts of both sides are joined last,
                // followed by one more n0().
                O(other.o());
                n0();
                return this;
            }

            /**
             * Recomputed on every call. The same four required fields apply, and present message
             * fields are checked through the getters, which read either the plain slot or the ve6.
             */
            @Override
            public final boolean isInitialized() {
                if (!hasAppId()) {
                    return false;
                }
                if (!hasAppVersion()) {
                    return false;
                }
                if (!hasDataCollectStartEpoch()) {
                    return false;
                }
                if (!hasDataCollectEndEpoch()) {
                    return false;
                }
                if (hasCrashCountData()) {
                    if (!getCrashCountData().isInitialized()) {
                        return false;
                    }
                }
                if (hasSessionCountData()) {
                    if (!getSessionCountData().isInitialized()) {
                        return false;
                    }
                }
                if (hasSessionLengthData()) {
                    if (!getSessionLengthData().isInitialized()) {
                        return false;
                    }
                }
                if (hasHttpRequestCountData()) {
                    if (!getHttpRequestCountData().isInitialized()) {
                        return false;
                    }
                }
                if (hasDataDownloaded()) {
                    if (!getDataDownloaded().isInitialized()) {
                        return false;
                    }
                }
                if (hasDataUploaded()) {
                    if (!getDataUploaded().isInitialized()) {
                        return false;
                    }
                }
                if (hasAdditionalDataArray()) {
                    if (!getAdditionalDataArray().isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            /**
             * Tags are the field number times 8 plus the wire type. 10 and 18 are the strings, 24
             * and 32 are fields 3 and 4 read with input.u(), and 88 is field 11 (11×8+0) read with
             * input.l(). The message tags 42 to 82 and 98 are fields 5 to 10 and 12 (n×8+2), each
             * parsed into the matching ve6's d() object.
             */
            @Override
            public Builder h(
                    em0 input,
                    d42 extensionRegistry)
                    throws IOException {
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                }
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.G();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10: {
                                appId = input.m();
                                bitField0 |= 0x00000001;
                                break;
                            } // case 10
                            case 18: {
                                appVersion = input.m();
                                bitField0 |= 0x00000002;
                                break;
                            } // case 18
                            case 24: {
                                dataCollectStartEpoch = input.u();
                                bitField0 |= 0x00000004;
                                break;
                            } // case 24
                            case 32: {
                                dataCollectEndEpoch = input.u();
                                bitField0 |= 0x00000008;
                                break;
                            } // case 32
                            case 42: {
                                input.w(
                                        getCrashCountDataFieldBuilder().d(),
                                        extensionRegistry);
                                bitField0 |= 0x00000010;
                                break;
                            } // case 42
                            case 50: {
                                input.w(
                                        getSessionCountDataFieldBuilder().d(),
                                        extensionRegistry);
                                bitField0 |= 0x00000020;
                                break;
                            } // case 50
                            case 58: {
                                input.w(
                                        getSessionLengthDataFieldBuilder().d(),
                                        extensionRegistry);
                                bitField0 |= 0x00000040;
                                break;
                            } // case 58
                            case 66: {
                                input.w(
                                        getHttpRequestCountDataFieldBuilder().d(),
                                        extensionRegistry);
                                bitField0 |= 0x00000080;
                                break;
                            } // case 66
                            case 74: {
                                input.w(
                                        getDataDownloadedFieldBuilder().d(),
                                        extensionRegistry);
                                bitField0 |= 0x00000100;
                                break;
                            } // case 74
                            case 82: {
                                input.w(
                                        getDataUploadedFieldBuilder().d(),
                                        extensionRegistry);
                                bitField0 |= 0x00000200;
                                break;
                            } // case 82
                            case 88: {
                                hasAdditionalData = input.l();
                                bitField0 |= 0x00000400;
                                break;
                            } // case 88
                            case 98: {
                                input.w(
                                        getAdditionalDataArrayFieldBuilder().d(),
                                        extensionRegistry);
                                bitField0 |= 0x00000800;
                                break;
                            } // case 98
                            // Tags not listed go to super.o0. A false result stops the loop in the
                            // same way as tag 0.
                            default: {
                                if (!super.o0(input, extensionRegistry, tag)) {
                                    done = true;
                                }
                                break;
                            } // default:
                        } // switch (tag)
                    } // while (!done)
                } catch (ve3 e) {
                    // A ve3 is rethrown in the form that e.k() returns, and the finally block
                    // calls n0() on both the normal and the failing paths.
                    throw e.k();
                } finally {
                    n0();
                }
                return this;
            }

            @Override
            public Builder s(jd4 other) {
                if (other instanceof AppAnalyticsDataPacket) {
                    return mergeFromAppAnalyticsDataPacket((AppAnalyticsDataPacket) other);
                } else {
                    super.s(other);
                    return this;
                }
            }

            public Builder mergeHttpRequestCountData(AttributeData value) {
                if (httpRequestCountDataBuilder == null) {
                    if (
                            ((bitField0 & 0x00000080) != 0)
                                    && httpRequestCountData != null
                                    && httpRequestCountData != AttributeData.getDefaultInstance()
                    ) {
                        getHttpRequestCountDataBuilder().mergeFromAttributeData(value);
                    } else {
                        httpRequestCountData = value;
                    }
                } else {
                    httpRequestCountDataBuilder.f(value);
                }
                if (httpRequestCountData != null) {
                    bitField0 |= 0x00000080;
                    n0();
                }
                return this;
            }

            public Builder mergeSessionCountData(AttributeData value) {
                if (sessionCountDataBuilder == null) {
                    if (
                            ((bitField0 & 0x00000020) != 0)
                                    && sessionCountData != null
                                    && sessionCountData != AttributeData.getDefaultInstance()
                    ) {
                        getSessionCountDataBuilder().mergeFromAttributeData(value);
                    } else {
                        sessionCountData = value;
                    }
                } else {
                    sessionCountDataBuilder.f(value);
                }
                if (sessionCountData != null) {
                    bitField0 |= 0x00000020;
                    n0();
                }
                return this;
            }

            public Builder mergeSessionLengthData(AttributeData value) {
                if (sessionLengthDataBuilder == null) {
                    if (
                            ((bitField0 & 0x00000040) != 0)
                                    && sessionLengthData != null
                                    && sessionLengthData != AttributeData.getDefaultInstance()
                    ) {
                        getSessionLengthDataBuilder().mergeFromAttributeData(value);
                    } else {
                        sessionLengthData = value;
                    }
                } else {
                    sessionLengthDataBuilder.f(value);
                }
                if (sessionLengthData != null) {
                    bitField0 |= 0x00000040;
                    n0();
                }
                return this;
            }

            /**
             * Null is rejected only when no field builder exists; otherwise the value goes to the
             * ve6's h(). Bit 0x800 is set either way.
             */
            public Builder setAdditionalDataArray(
                    AdditionalDataArray value) {
                if (additionalDataArrayBuilder == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    additionalDataArray = value;
                } else {
                    additionalDataArrayBuilder.h(value);
                }
                bitField0 |= 0x00000800;
                n0();
                return this;
            }

            @Override
            public uh1.b_2 p() {
                return AppAnalyticsData.getAppAnalyticsDataPacketDescriptor();
            }

            /**
             * Rejects null before changing anything, then stores the String and marks field 1
             * present. setAppVersion below follows the same steps for field 2.
             */
            public Builder setAppId(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                appId = value;
                bitField0 |= 0x00000001;
                n0();
                return this;
            }

            public Builder setAppVersion(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                appVersion = value;
                bitField0 |= 0x00000002;
                n0();
                return this;
            }

            /**
             * The same split as the other message setters: checked assignment to the plain slot,
             * or the ve6's h() when a field builder exists, and bit 0x10 in both cases.
             */
            public Builder setCrashCountData(
                    AttributeData value) {
                if (crashCountDataBuilder == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    crashCountData = value;
                } else {
                    crashCountDataBuilder.h(value);
                }
                bitField0 |= 0x00000010;
                n0();
                return this;
            }

            /**
             * Accepts any long, including 0 and negative values, and marks field 4 present.
             * Nothing here relates it to the start value.
             */
            public Builder setDataCollectEndEpoch(
                    long value) {
                dataCollectEndEpoch = value;
                bitField0 |= 0x00000008;
                n0();
                return this;
            }

            /**
             * Fails through lb.a_2.P when isInitialized does, for example when either epoch was
             * never set. d() returns such a packet without the check.
             */
            @Override
            public AppAnalyticsDataPacket build() {
                AppAnalyticsDataPacket result = d();
                if (!result.isInitialized()) {
                    throw lb.a_2.P(result);
                }
                return result;
            }

            public Builder setDataCollectStartEpoch(
                    long value) {
                dataCollectStartEpoch = value;
                bitField0 |= 0x00000004;
                n0();
                return this;
            }

            /**
             * An untouched builder leaves bitField0 at 0, so buildPartial0 is skipped and the
             * result has no field present. m0() runs afterwards, whatever the bits are.
             */
            @Override
            public AppAnalyticsDataPacket d() {
                AppAnalyticsDataPacket result = new AppAnalyticsDataPacket(this);
                if (bitField0 != 0) {
                    buildPartial0(result);
                }
                m0();
                return result;
            }

            public Builder setDataDownloaded(AttributeData value) {
                if (dataDownloadedBuilder == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    dataDownloaded = value;
                } else {
                    dataDownloadedBuilder.h(value);
                }
                bitField0 |= 0x00000100;
                n0();
                return this;
            }

            public Builder setDataUploaded(AttributeData value) {
                if (dataUploadedBuilder == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    dataUploaded = value;
                } else {
                    dataUploadedBuilder.h(value);
                }
                bitField0 |= 0x00000200;
                n0();
                return this;
            }

            public AdditionalDataArray getAdditionalDataArray() {
                if (additionalDataArrayBuilder == null) {
                    return additionalDataArray == null
                            ? AdditionalDataArray.getDefaultInstance()
                            : additionalDataArray;
                } else {
                    return additionalDataArrayBuilder.e();
                }
            }

            /**
             * Stores the value and sets presence together, so setting false still makes field 11
             * present, written and hashed.
             */
            public Builder setHasAdditionalData(boolean value) {

                hasAdditionalData = value;
                bitField0 |= 0x00000400;
                n0();
                return this;
            }

            /**
             * Sets 0x800 before handing out the nested AdditionalDataArray.Builder, so the built
             * packet includes field 12 even if the nested builder is left empty.
             */
            public AdditionalDataArray.Builder getAdditionalDataArrayBuilder() {
                bitField0 |= 0x00000800;
                n0();
                return getAdditionalDataArrayFieldBuilder().d();
            }

            public Builder setHttpRequestCountData(AttributeData value) {
                if (httpRequestCountDataBuilder == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    httpRequestCountData = value;
                } else {
                    httpRequestCountDataBuilder.h(value);
                }
                bitField0 |= 0x00000080;
                n0();
                return this;
            }

            public AttributeData getCrashCountData() {
                if (crashCountDataBuilder == null) {
                    return crashCountData == null
                            ? AttributeData.getDefaultInstance()
                            : crashCountData;
                } else {
                    return crashCountDataBuilder.e();
                }
            }

            public Builder setSessionCountData(AttributeData value) {
                if (sessionCountDataBuilder == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    sessionCountData = value;
                } else {
                    sessionCountDataBuilder.h(value);
                }
                bitField0 |= 0x00000020;
                n0();
                return this;
            }

            @Override
            public nb.a_2 z(em0 input, d42 extensionRegistry) throws IOException {
                return this.h(input, extensionRegistry);
            }

            public AttributeData.Builder getCrashCountDataBuilder() {
                bitField0 |= 0x00000010;
                n0();
                return getCrashCountDataFieldBuilder().d();
            }

            public Builder setSessionLengthData(AttributeData value) {
                if (sessionLengthDataBuilder == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    sessionLengthData = value;
                } else {
                    sessionLengthDataBuilder.h(value);
                }
                bitField0 |= 0x00000040;
                n0();
                return this;
            }

            /**
             * Seeds the ve6 with the current array (the default instance if none), Z() and i0(),
             * then nulls the plain slot. The five AttributeData field-builder methods below follow
             * the same steps for their own fields.
             */
            private ve6<AdditionalDataArray, AdditionalDataArray.Builder,
                    Object> getAdditionalDataArrayFieldBuilder() {
                if (additionalDataArrayBuilder == null) {
                    additionalDataArrayBuilder =
                            new ve6<>(
                                    getAdditionalDataArray(),
                                    Z(),
                                    i0());
                    additionalDataArray = null;
                }
                return additionalDataArrayBuilder;
            }

            private ve6<AttributeData, AttributeData.Builder, Object> getCrashCountDataFieldBuilder() {
                if (crashCountDataBuilder == null) {
                    crashCountDataBuilder =
                            new ve6<>(
                                    getCrashCountData(),
                                    Z(),
                                    i0());
                    crashCountData = null;
                }
                return crashCountDataBuilder;
            }

            private ve6<AttributeData, AttributeData.Builder, Object> getDataDownloadedFieldBuilder() {
                if (dataDownloadedBuilder == null) {
                    dataDownloadedBuilder =
                            new ve6<>(
                                    getDataDownloaded(),
                                    Z(),
                                    i0());
                    dataDownloaded = null;
                }
                return dataDownloadedBuilder;
            }

            private ve6<AttributeData, AttributeData.Builder, Object> getDataUploadedFieldBuilder() {
                if (dataUploadedBuilder == null) {
                    dataUploadedBuilder =
                            new ve6<>(
                                    getDataUploaded(),
                                    Z(),
                                    i0());
                    dataUploaded = null;
                }
                return dataUploadedBuilder;
            }

            private ve6<AttributeData, AttributeData.Builder, Object> getHttpRequestCountDataFieldBuilder() {
                if (httpRequestCountDataBuilder == null) {
                    httpRequestCountDataBuilder =
                            new ve6<>(
                                    getHttpRequestCountData(),
                                    Z(),
                                    i0());
                    httpRequestCountData = null;
                }
                return httpRequestCountDataBuilder;
            }

            private ve6<AttributeData, AttributeData.Builder, Object> getSessionCountDataFieldBuilder() {
                if (sessionCountDataBuilder == null) {
                    sessionCountDataBuilder =
                            new ve6<>(
                                    getSessionCountData(),
                                    Z(),
                                    i0());
                    sessionCountData = null;
                }
                return sessionCountDataBuilder;
            }

            private ve6<AttributeData, AttributeData.Builder, Object> getSessionLengthDataFieldBuilder() {
                if (sessionLengthDataBuilder == null) {
                    sessionLengthDataBuilder =
                            new ve6<>(
                                    getSessionLengthData(),
                                    Z(),
                                    i0());
                    sessionLengthData = null;
                }
                return sessionLengthDataBuilder;
            }
        }
    }

    /**
     * A list of AppAnalyticsDataPacket entries as repeated field 1, with no other field. It passes
     * isInitialized only when every packet does, and each packet needs its four required fields.
     */
    public static final class AppAnalyticsDataPacketArray extends xg2 implements xd4 {
        private static final long serialVersionUID = 0L;
        private static final AppAnalyticsDataPacketArray DEFAULT_INSTANCE;
        private static final vx4<AppAnalyticsDataPacketArray> PARSER;
        private byte memoizedIsInitialized = -1;
        /**
         * A read-only list for this message: Collections.emptyList() on the default instance,
         * otherwise whatever buildPartialRepeatedFields hands over.
         */
        private List<AppAnalyticsDataPacket> appAnalyticsDataPacketList;

        static {
            dv5.b(dv5.b_2.PUBLIC, 4, 33, 0, "", "AppAnalyticsDataPacketArray");
            DEFAULT_INSTANCE = new AppAnalyticsDataPacketArray();
            PARSER = new ac<AppAnalyticsDataPacketArray>() {
                @Override
                public AppAnalyticsDataPacketArray d(
                        em0 input,
                        d42 extensionRegistry)
                        throws ve3 {
                    Builder builder = newBuilder();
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

        public static AppAnalyticsDataPacketArray getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final uh1.b_2 getDescriptor() {
            return AppAnalyticsData.getAppAnalyticsDataPacketArrayDescriptor();
        }

        @Override
        protected xg2.h X() {
            return AppAnalyticsData.getAppAnalyticsDataPacketArrayFieldAccessorTable()
                    .d(AppAnalyticsDataPacketArray.class, Builder.class);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * One hm0.y term per packet tagged as field 1, then o().e(). The total is cached in b_5,
         * so the nested packets are walked only once per instance.
         */
        @Override
        public int e() {
            if (b_5 != -1) {
                return b_5;
            }

            int tSize = 0;
            for (int i = 0; i < appAnalyticsDataPacketList.size(); i++) {
                tSize += hm0.y(
                        1, appAnalyticsDataPacketList.get(i));
            }
            tSize += o().e();
            b_5 = tSize;
            return tSize;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof AppAnalyticsDataPacketArray)) {
                return super.equals(obj);
            }
            AppAnalyticsDataPacketArray other = (AppAnalyticsDataPacketArray) obj;

            // Packets must match one for one and in order. A reordered list makes the arrays
            // unequal, and the hash also changes because List.hashCode depends on order.
            if (!getAppAnalyticsDataPacketList().equals(other.getAppAnalyticsDataPacketList())) {
                return false;
            }
            if (!o().equals(other.o())) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            if (a_5 != 0) {
                return a_5;
            }
            int hash = 779 + getDescriptor().hashCode();
            if (getAppAnalyticsDataPacketCount() > 0) {
                hash = (37 * hash) + 1;
                hash = (53 * hash) + getAppAnalyticsDataPacketList().hashCode();
            }
            hash = (29 * hash) + o().hashCode();
            a_5 = hash;
            return hash;
        }

        @Override
        public vx4<AppAnalyticsDataPacketArray> i() {
            return PARSER;
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            // Stops at the first packet that fails and records 0. With no packets at all, the
            // array records 1.
            for (int i = 0; i < getAppAnalyticsDataPacketCount(); i++) {
                if (!getAppAnalyticsDataPacket(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes each packet as a separate field 1 entry in list order, so the builder's h()
         * rebuilds the same order when reading it back.
         */
        @Override
        public void n(hm0 output) throws hm0.c_2 {
            for (int i = 0; i < appAnalyticsDataPacketList.size(); i++) {
                output.p0(1, appAnalyticsDataPacketList.get(i));
            }
            o().n(output);
        }

        @Override
        public AppAnalyticsDataPacketArray f() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Delegates to List.get, so an index outside 0 to count-1 throws
         * IndexOutOfBoundsException.
         */
        public AppAnalyticsDataPacket getAppAnalyticsDataPacket(int index) {
            return appAnalyticsDataPacketList.get(index);
        }

        public int getAppAnalyticsDataPacketCount() {
            return appAnalyticsDataPacketList.size();
        }

        public List<AppAnalyticsDataPacket> getAppAnalyticsDataPacketList() {
            return appAnalyticsDataPacketList;
        }

        @Override
        public Builder a() {
            return newBuilder();
        }

        /**
         * Keeps the packets in a plain list or a kp5, never both. Bit 0x1 marks a list this
         * builder owns and may change in place.
         */
        public static final class Builder
                extends xg2.b_2<Builder>
                implements xd4 {

            private int bitField0;
            private kp5<AppAnalyticsDataPacket, AppAnalyticsDataPacket.Builder,
                    Object> appAnalyticsDataPacketFieldBuilder;
            private List<AppAnalyticsDataPacket> appAnalyticsDataPacketList =
                    Collections.emptyList();

            @Override
            protected xg2.h c0() {
                return AppAnalyticsData.getAppAnalyticsDataPacketArrayFieldAccessorTable()
                        .d(AppAnalyticsDataPacketArray.class, Builder.class);
            }

            private Builder() {

            }

            private Builder(
                    lb.b_2 parent) {
                super(parent);

            }

            public int getAppAnalyticsDataPacketCount() {
                if (appAnalyticsDataPacketFieldBuilder == null) {
                    return appAnalyticsDataPacketList.size();
                } else {
                    return appAnalyticsDataPacketFieldBuilder.g();
                }
            }

            public AppAnalyticsDataPacket getAppAnalyticsDataPacket(int index) {
                if (appAnalyticsDataPacketFieldBuilder == null) {
                    return appAnalyticsDataPacketList.get(index);
                } else {
                    return appAnalyticsDataPacketFieldBuilder.h(index);
                }
            }

            /**
             * Copies into a new ArrayList only when bit 0x1 is clear, because the current list may
             * be shared with a built array or be immutable. Then the bit is set.
             */
            private void ensureAppAnalyticsDataPacketListIsMutable() {
                if ((bitField0 & 0x00000001) == 0) {
                    appAnalyticsDataPacketList =
                            new ArrayList<>(appAnalyticsDataPacketList);
                    bitField0 |= 0x00000001;
                }
            }

            /**
             * Null is rejected only on the plain-list path, and n0() follows the append. With a
             * kp5, the packet is passed to its c().
             */
            public Builder addAppAnalyticsDataPacket(AppAnalyticsDataPacket value) {
                if (appAnalyticsDataPacketFieldBuilder == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureAppAnalyticsDataPacketListIsMutable();
                    appAnalyticsDataPacketList.add(value);
                    n0();
                } else {
                    appAnalyticsDataPacketFieldBuilder.c(value);
                }
                return this;
            }

            @Override
            public uh1.b_2 p() {
                return AppAnalyticsData.getAppAnalyticsDataPacketArrayDescriptor();
            }

            @Override
            public AppAnalyticsDataPacketArray f() {
                return AppAnalyticsDataPacketArray.getDefaultInstance();
            }

            @Override
            public AppAnalyticsDataPacketArray build() {
                AppAnalyticsDataPacketArray result = d();
                if (!result.isInitialized()) {
                    throw lb.a_2.P(result);
                }
                return result;
            }

            /**
             * The list is handed over first and on every call. buildPartial0 is empty here, so the
             * bitField0 test that follows does not change the result.
             */
            @Override
            public AppAnalyticsDataPacketArray d() {
                AppAnalyticsDataPacketArray result =
                        new AppAnalyticsDataPacketArray(this);
                buildPartialRepeatedFields(result);
                if (bitField0 != 0) {
                    buildPartial0(result);
                }
                m0();
                return result;
            }

            /**
             * Freezes an owned list with Collections.unmodifiableList and clears bit 0x1, so the
             * built array and this builder share one read-only list and the next add copies it.
             * With a kp5, its d() supplies the list.
             */
            private void buildPartialRepeatedFields(AppAnalyticsDataPacketArray result) {
                if (appAnalyticsDataPacketFieldBuilder == null) {
                    if ((bitField0 & 0x00000001) != 0) {
                        appAnalyticsDataPacketList =
                                Collections.unmodifiableList(appAnalyticsDataPacketList);
                        bitField0 = (bitField0 & ~0x00000001);
                    }
                    result.appAnalyticsDataPacketList = appAnalyticsDataPacketList;
                } else {
                    result.appAnalyticsDataPacketList = appAnalyticsDataPacketFieldBuilder.d();
                }
            }

            private void buildPartial0(AppAnalyticsDataPacketArray result) {
            }

            /**
             * Appends the incoming packets after this builder's own. An empty builder list adopts
             * the other list outright with bit 0x1 cleared, deferring any copy to the next write.
             * With a kp5, the same k()/e()/b() steps as the other list builders apply, and a new
             * kp5 is made only when xg2.e_3 is set.
             */
            public Builder mergeFromAppAnalyticsDataPacketArray(AppAnalyticsDataPacketArray other) {
                if (other == AppAnalyticsDataPacketArray.getDefaultInstance()) {
                    return this;
                }
                if (appAnalyticsDataPacketFieldBuilder == null) {
                    if (!other.appAnalyticsDataPacketList.isEmpty()) {
                        if (appAnalyticsDataPacketList.isEmpty()) {
                            appAnalyticsDataPacketList = other.appAnalyticsDataPacketList;
                            bitField0 = (bitField0 & ~0x00000001);
                        } else {
                            ensureAppAnalyticsDataPacketListIsMutable();
                            appAnalyticsDataPacketList.addAll(other.appAnalyticsDataPacketList);
                        }
                        n0();
                    }
                } else {
                    if (!other.appAnalyticsDataPacketList.isEmpty()) {
                        if (appAnalyticsDataPacketFieldBuilder.k()) {
                            appAnalyticsDataPacketFieldBuilder.e();
                            appAnalyticsDataPacketFieldBuilder = null;
                            appAnalyticsDataPacketList = other.appAnalyticsDataPacketList;
                            bitField0 = (bitField0 & ~0x00000001);
                            appAnalyticsDataPacketFieldBuilder =
                                    xg2.e_3
                                            ? getAppAnalyticsDataPacketFieldBuilder()
                                            : null;
                        } else {
                            appAnalyticsDataPacketFieldBuilder.b(other.appAnalyticsDataPacketList);
                        }
                    }
                }
                O(other.o());
                n0();
                return this;
            }

            /**
             * Recomputed on every call. It reads the packets through the count and index getters,
             * so it works whether they are in the plain list or the kp5.
             */
            @Override
            public final boolean isInitialized() {
                for (int i = 0; i < getAppAnalyticsDataPacketCount(); i++) {
                    if (!getAppAnalyticsDataPacket(i).isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            /**
             * Knows only tag 10 (field 1 × 8 + wire type 2). Each entry is parsed whole with
             * AppAnalyticsDataPacket's parser and appended, so the packets keep their input order.
             */
            @Override
            public Builder h(
                    em0 input,
                    d42 extensionRegistry)
                    throws IOException {
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                }
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.G();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10: {
                                AppAnalyticsDataPacket m = input.v(
                                        AppAnalyticsDataPacket.parser(),
                                        extensionRegistry);
                                if (appAnalyticsDataPacketFieldBuilder == null) {
                                    ensureAppAnalyticsDataPacketListIsMutable();
                                    appAnalyticsDataPacketList.add(m);
                                } else {
                                    appAnalyticsDataPacketFieldBuilder.c(m);
                                }
                                break;
                            }
                            default: {
                                if (!super.o0(input, extensionRegistry, tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    }
                } catch (ve3 e) {
                    throw e.k();
                } finally {
                    n0();
                }
                return this;
            }

            @Override
            public Builder s(jd4 other) {
                if (other instanceof AppAnalyticsDataPacketArray) {
                    return mergeFromAppAnalyticsDataPacketArray(
                            (AppAnalyticsDataPacketArray) other);
                } else {
                    super.s(other);
                    return this;
                }
            }

            /**
             * Gives the kp5 the current list and the ownership bit, then nulls the plain list. All
             * later counts, reads and adds go through the kp5.
             */
            private kp5<AppAnalyticsDataPacket, AppAnalyticsDataPacket.Builder,
                    Object> getAppAnalyticsDataPacketFieldBuilder() {
                if (appAnalyticsDataPacketFieldBuilder == null) {
                    appAnalyticsDataPacketFieldBuilder = new kp5<>(
                            appAnalyticsDataPacketList,
                            (bitField0 & 0x00000001) != 0,
                            Z(),
                            i0());
                    appAnalyticsDataPacketList = null;
                }
                return appAnalyticsDataPacketFieldBuilder;
            }

            @Override
            public nb.a_2 z(em0 input, d42 extensionRegistry) throws IOException {
                return this.h(input, extensionRegistry);
            }
        }

        /**
         * A default instance yields a bare builder. Other arrays are merged in, and the new
         * builder shares their packet list until its first write.
         */
        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder()
                    : new Builder().mergeFromAppAnalyticsDataPacketArray(this);
        }

        @Override
        protected Builder F(
                lb.b_2 parent) {
            return new Builder(parent);
        }

        private AppAnalyticsDataPacketArray(xg2.b_2<?> builder) {
            super(builder);
        }

        private AppAnalyticsDataPacketArray() {
            appAnalyticsDataPacketList = Collections.emptyList();
        }
    }

    /**
     * Holds a version string (field 1, bit 0x1) and an HourAggregatedDataArray (field 2, bit 0x2),
     * both required by isInitialized. Its descriptor contains the hour-array type as nested type
     * 0, which the closing static block reads with H(0).
     */
    public static final class AttributeData extends xg2 implements xd4 {
        private static final long serialVersionUID = 0L;
        private static final AttributeData DEFAULT_INSTANCE;
        private static final vx4<AttributeData> PARSER;

        static {
            dv5.b(dv5.b_2.PUBLIC, 4, 33, 0, "", "AttributeData");
            DEFAULT_INSTANCE = new AttributeData();
            PARSER = new ac<AttributeData>() {
                @Override
                public AttributeData d(
                        em0 input,
                        d42 extensionRegistry)
                        throws ve3 {
                    Builder builder = newBuilder();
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
         * A single repeated long field written in packed form: tag 10, a length prefix, then the
         * values back to back. The builder's parser accepts both that form (tag 10) and one value
         * per entry (tag 8). It has no required field, so its isInitialized always ends up true.
         */
        public static final class HourAggregatedDataArray extends xg2 implements xd4 {
            private static final long serialVersionUID = 0L;
            private static final HourAggregatedDataArray DEFAULT_INSTANCE;
            private static final vx4<HourAggregatedDataArray> PARSER;
            /**
             * A wd3.d list of longs obtained from xg2.Q(). Its getLong, size and List view serve
             * the size, write, equality and hash code.
             */
            private wd3.d values = xg2.Q();
            /**
             * The byte length of the packed values alone, without the tag or the length prefix.
             * e() stores it and n() writes it as the prefix, which is why n() calls e() first.
             */
            private int memoizedSerializedSize = -1;
            private byte memoizedIsInitialized = -1;

            static {
                dv5.b(dv5.b_2.PUBLIC, 4, 33, 0, "", "HourAggregatedDataArray");
                DEFAULT_INSTANCE = new HourAggregatedDataArray();
                PARSER = new ac<HourAggregatedDataArray>() {
                    @Override
                    public HourAggregatedDataArray d(
                            em0 input,
                            d42 extensionRegistry)
                            throws ve3 {
                        HourAggregatedDataArray.Builder builder = newBuilder();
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

            public static HourAggregatedDataArray getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static final uh1.b_2 getDescriptor() {
                return AppAnalyticsData.getHourAggregatedDataArrayDescriptor();
            }

            @Override
            protected xg2.h X() {
                return AppAnalyticsData.getHourAggregatedDataArrayFieldAccessorTable()
                        .d(HourAggregatedDataArray.class, Builder.class);
            }

            public static Builder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }

            /**
             * Sums hm0.v over each value into dataSize. For a non-empty list it adds 1 for the tag
             * byte that n() writes with C0(10), plus hm0.t(dataSize) for the length prefix. An
             * empty list costs nothing apart from o().e().
             */
            @Override
            public int e() {
                if (b_5 != -1) {
                    return b_5;
                }

                int dataSize = 0;
                for (int i = 0; i < values.size(); i++) {
                    dataSize += hm0.v(values.getLong(i));
                }
                int tSize = dataSize;
                if (!getValuesList().isEmpty()) {
                    tSize += 1;
                    tSize += hm0.t(dataSize);
                }
                // Stored even when the list is empty, in which case it is 0. n() writes the prefix
                // only for a non-empty list.
                memoizedSerializedSize = dataSize;
                tSize += o().e();
                b_5 = tSize;
                return tSize;
            }

            @Override
            public boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                }
                if (!(obj instanceof HourAggregatedDataArray)) {
                    return super.equals(obj);
                }
                HourAggregatedDataArray other = (HourAggregatedDataArray) obj;

                // Compares the long lists in order through List.equals, then the o() parts.
                if (!getValuesList().equals(other.getValuesList())) {
                    return false;
                }
                if (!o().equals(other.o())) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                if (a_5 != 0) {
                    return a_5;
                }
                int hash = 779 + getDescriptor().hashCode();
                if (getValuesCount() > 0) {
                    hash = (37 * hash) + 1;
                    hash = (53 * hash) + getValuesList().hashCode();
                }
                hash = (29 * hash) + o().hashCode();
                a_5 = hash;
                return hash;
            }

            @Override
            public vx4<HourAggregatedDataArray> i() {
                return PARSER;
            }

            /**
             * Nothing can fail, so the first call records 1 and every later call returns true
             * straight from the cache.
             */
            @Override
            public final boolean isInitialized() {
                byte isInitialized = memoizedIsInitialized;
                if (isInitialized == 1) {
                    return true;
                }
                if (isInitialized == 0) {
                    return false;
                }

                memoizedIsInitialized = 1;
                return true;
            }

            public List<Long> getValuesList() {
                return values;
            }

            /**
             * Calls e() first so that memoizedSerializedSize is filled. Without that call, an
             * instance whose size had never been computed would write the initial -1 as its length
             * prefix. The values follow the prefix one after another through output.o0.
             */
            @Override
            public void n(hm0 output) throws hm0.c_2 {
                e();
                if (getValuesList().size() > 0) {
                    output.C0(10);
                    output.C0(memoizedSerializedSize);
                }
                for (int i = 0; i < values.size(); i++) {
                    output.o0(values.getLong(i));
                }
                o().n(output);
            }

            @Override
            public HourAggregatedDataArray f() {
                return DEFAULT_INSTANCE;
            }

            public int getValuesCount() {
                return values.size();
            }

            @Override
            public HourAggregatedDataArray.Builder a() {
                return newBuilder();
            }

            /**
             * Bit 0x1 records that values should be handed to the message by buildPartial0. It is
             * set by ensureValuesIsMutable, by addAllValues and by a merge that adopts another
             * message's list.
             */
            public static final class Builder
                    extends xg2.b_2<Builder>
                    implements xd4 {

                private int bitField0;

                private wd3.d values = xg2.Q();

                @Override
                protected xg2.h c0() {
                    return AppAnalyticsData.getHourAggregatedDataArrayFieldAccessorTable()
                            .d(HourAggregatedDataArray.class, Builder.class);
                }

                private Builder() {

                }

                private Builder(
                        lb.b_2 parent) {
                    super(parent);

                }

                /**
                 * Replaces values with the copy from xg2.c0 only when values.j() is false. Bit 0x1
                 * is set in both cases, so any write marks the list for hand-over.
                 */
                private void ensureValuesIsMutable() {
                    if (!values.j()) {
                        values = (wd3.d) xg2.c0(values);
                    }
                    bitField0 |= 0x00000001;
                }

                /**
                 * The parameter shadows the field, so the target list is written as this.values.
                 * The list is made mutable before both are passed to nb.a_2.u, and the bit set
                 * again afterwards changes nothing.
                 */
                public HourAggregatedDataArray.Builder addAllValues(Iterable<? extends Long> values) {
                    ensureValuesIsMutable();
                    nb.a_2.u(values, this.values);
                    bitField0 |= 0x00000001;
                    n0();
                    return this;
                }

                @Override
                public uh1.b_2 p() {
                    return AppAnalyticsData.getHourAggregatedDataArrayDescriptor();
                }

                @Override
                public HourAggregatedDataArray f() {
                    return HourAggregatedDataArray.getDefaultInstance();
                }

                /**
                 * HourAggregatedDataArray has no required field, so the isInitialized check here
                 * never throws.
                 */
                @Override
                public HourAggregatedDataArray build() {
                    HourAggregatedDataArray result = d();
                    if (!result.isInitialized()) {
                        throw lb.a_2.P(result);
                    }
                    return result;
                }

                /**
                 * The values move to the message only when bit 0x1 is set. Otherwise the message
                 * keeps the list it received from xg2.Q() through its field initializer.
                 */
                @Override
                public HourAggregatedDataArray d() {
                    HourAggregatedDataArray result = new HourAggregatedDataArray(this);
                    if (bitField0 != 0) {
                        buildPartial0(result);
                    }
                    m0();
                    return result;
                }

                /**
                 * Calls values.b() on the builder's list and then gives the message that same list
                 * object, so the builder and the message hold one shared list from this point on.
                 */
                private void buildPartial0(HourAggregatedDataArray result) {
                    int from_bitField0 = bitField0;
                    if ((from_bitField0 & 0x00000001) != 0) {
                        values.b();
                        result.values = values;
                    }
                }

                /**
                 * An empty builder list adopts the other message's list object, calls b() on it
                 * and sets bit 0x1. A non-empty one is made mutable and appended to. Example: a
                 * builder with [1, 2] merged with [3] ends up with [1, 2, 3], while an incoming
                 * empty list changes nothing.
                 */
                public HourAggregatedDataArray.Builder mergeFromHourAggregatedDataArray(HourAggregatedDataArray other) {
                    if (other == HourAggregatedDataArray.getDefaultInstance()) {
                        return this;
                    }
                    if (!other.values.isEmpty()) {
                        if (values.isEmpty()) {
                            values = other.values;
                            values.b();
                            bitField0 |= 0x00000001;
                        } else {
                            ensureValuesIsMutable();
                            values.addAll(other.values);
                        }
                        n0();
                    }
                    O(other.o());
                    n0();
                    return this;
                }

                @Override
                public final boolean isInitialized() {
                    return true;
                }

                /**
                 * Both tag forms append in arrival order, so input mixing single entries and
                 * packed runs yields one combined list. Unknown tags go to super.o0, and a false
                 * result ends the loop.
                 */
                @Override
                public HourAggregatedDataArray.Builder h(
                        em0 input,
                        d42 extensionRegistry)
                        throws IOException {
                    if (extensionRegistry == null) {
                        throw new NullPointerException();
                    }
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.G();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 8 is field 1 with wire type 0 (1×8+0): one value per entry,
                                // appended after the list has been made mutable.
                                case 8: {
                                    long i = input.u();
                                    ensureValuesIsMutable();
                                    values.l(i);
                                    break;
                                }
                                // Tag 10 is field 1 with wire type 2 (1×8+2), the same tag n()
                                // writes, so this builder reads back its own output.
                                case 10: {
                                    // Packed encoding: a length-delimited run of varints.
                                    int length = input.y();
                                    int limit = input.k(length);
                                    ensureValuesIsMutable();
                                    while (input.f() > 0) {
                                        values.l(input.u());
                                    }
                                    input.j(limit);
                                    break;
                                }
                                default: {
                                    if (!super.o0(input, extensionRegistry, tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        }
                    } catch (ve3 e) {
                        throw e.k();
                    } finally {
                        n0();
                    }
                    return this;
                }

                @Override
                public HourAggregatedDataArray.Builder s(jd4 other) {
                    if (other instanceof HourAggregatedDataArray) {
                        return mergeFromHourAggregatedDataArray((HourAggregatedDataArray) other);
                    } else {
                        super.s(other);
                        return this;
                    }
                }

                @Override
                public nb.a_2 z(em0 input, d42 extensionRegistry) throws IOException {
                    return this.h(input, extensionRegistry);
                }
            }

            /**
             * The default instance yields a bare builder. Any other message is merged in, which
             * makes the new builder adopt that message's values list object.
             */
            @Override
            public HourAggregatedDataArray.Builder toBuilder() {
                return this == DEFAULT_INSTANCE
                        ? new HourAggregatedDataArray.Builder()
                        : new HourAggregatedDataArray.Builder()
                        .mergeFromHourAggregatedDataArray(this);
            }

            @Override
            protected HourAggregatedDataArray.Builder F(
                    lb.b_2 parent) {
                return new HourAggregatedDataArray.Builder(parent);
            }

            private HourAggregatedDataArray(
                    xg2.b_2<?> builder) {
                super(builder);
            }

            /**
             * Gives the default instance a fresh list from xg2.Q(), so getValuesCount reports 0
             * and n() writes no prefix.
             */
            private HourAggregatedDataArray() {
                values = xg2.Q();
            }
        }

        /**
         * Bits for AttributeData: 0x1 for version and 0x2 for hourAggregatedDataArray, in the same
         * layout the builder uses.
         */
        private int bitField0;

        /**
         * The same lazy conversion as the other string getters: a stored pc0 becomes a String,
         * which replaces it only when bs.t() is true.
         */
        public String getVersion() {
            Object ref = version;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                pc0 bs = (pc0) ref;
                String s = bs.F();
                if (bs.t()) {
                    version = s;
                }
                return s;
            }
        }

        /**
         * Falls back to the HourAggregatedDataArray default instance, whose list is empty.
         * hasHourAggregatedDataArray is the way to tell that case apart from an empty array that
         * was actually set.
         */
        public HourAggregatedDataArray getHourAggregatedDataArray() {
            return hourAggregatedDataArray == null
                    ? HourAggregatedDataArray.getDefaultInstance()
                    : hourAggregatedDataArray;
        }

        public boolean hasHourAggregatedDataArray() {
            return (bitField0 & 0x00000002) != 0;
        }

        public boolean hasVersion() {
            return (bitField0 & 0x00000001) != 0;
        }

        private volatile Object version = "";
        private byte memoizedIsInitialized = -1;
        private HourAggregatedDataArray hourAggregatedDataArray;

        public static AttributeData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final uh1.b_2 getDescriptor() {
            return AppAnalyticsData.getAttributeDataDescriptor();
        }

        @Override
        protected xg2.h X() {
            return AppAnalyticsData.getAttributeDataFieldAccessorTable()
                    .d(AttributeData.class, Builder.class);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Adds the version when bit 0x1 is set and the nested array when bit 0x2 is set, then
         * o().e(). The nested size comes through hm0.y, and the total is cached in b_5.
         */
        @Override
        public int e() {
            if (b_5 != -1) {
                return b_5;
            }

            int tSize = 0;
            if ((bitField0 & 0x00000001) != 0) {
                tSize += xg2.N(1, version);
            }
            if ((bitField0 & 0x00000002) != 0) {
                tSize += hm0.y(2, getHourAggregatedDataArray());
            }
            tSize += o().e();
            b_5 = tSize;
            return tSize;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof AttributeData)) {
                return super.equals(obj);
            }
            AttributeData other = (AttributeData) obj;

            if (hasVersion() != other.hasVersion()) {
                return false;
            }
            if (hasVersion()) {
                if (!getVersion().equals(other.getVersion())) {
                    return false;
                }
            }
            if (hasHourAggregatedDataArray() != other.hasHourAggregatedDataArray()) {
                return false;
            }
            if (hasHourAggregatedDataArray()) {
                if (!getHourAggregatedDataArray().equals(other.getHourAggregatedDataArray())) {
                    return false;
                }
            }
            if (!o().equals(other.o())) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            if (a_5 != 0) {
                return a_5;
            }
            int hash = 779 + getDescriptor().hashCode();
            if (hasVersion()) {
                hash = (37 * hash) + 1;
                hash = (53 * hash) + getVersion().hashCode();
            }
            if (hasHourAggregatedDataArray()) {
                hash = (37 * hash) + 2;
                hash = (53 * hash) + getHourAggregatedDataArray().hashCode();
            }
            hash = (29 * hash) + o().hashCode();
            a_5 = hash;
            return hash;
        }

        @Override
        public vx4<AttributeData> i() {
            return PARSER;
        }

        /**
         * Needs both fields present. The nested hour array is not checked further, and its own
         * check has nothing that could fail.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            if (!hasVersion()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasHourAggregatedDataArray()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes the version as field 1, passing the raw stored object to xg2.g0, then the hour
         * array as field 2 and the o() part. This matches the order e() counts.
         */
        @Override
        public void n(hm0 output) throws hm0.c_2 {
            if ((((bitField0 & 0x00000001) != 0))) {
                xg2.g0(output, 1, version);
            }
            if ((((bitField0 & 0x00000002) != 0))) {
                output.p0(2, getHourAggregatedDataArray());
            }
            o().n(output);
        }

        @Override
        public AttributeData f() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Builder a() {
            return newBuilder();
        }

        /**
         * Keeps version as a plain field and the hour array as a plain slot or a ve6 field
         * builder. Once the ve6 exists, the plain slot stays null.
         */
        public static final class Builder
                extends xg2.b_2<Builder>
                implements xd4 {

            private int bitField0;
            private HourAggregatedDataArray hourAggregatedDataArray;
            private ve6<HourAggregatedDataArray, HourAggregatedDataArray.Builder, Object> hourAggregatedDataArrayBuilder;
            private Object version = "";

            @Override
            protected xg2.h c0() {
                return AppAnalyticsData.getAttributeDataFieldAccessorTable()
                        .d(AttributeData.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    lb.b_2 parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            /**
             * With xg2.e_3 set, the ve6 for the hour array is created up front; otherwise on first
             * use.
             */
            private void maybeForceBuilderInitialization() {
                if (xg2.e_3) {
                    getHourAggregatedDataArrayFieldBuilder();
                }
            }

            public Builder setVersion(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                version = value;
                bitField0 |= 0x00000001;
                n0();
                return this;
            }

            public boolean hasVersion() {
                return ((bitField0 & 0x00000001) != 0);
            }

            /**
             * On the plain path null is rejected; with a ve6 present, the value goes to its h().
             * Bit 0x2 is set in both cases.
             */
            public Builder setHourAggregatedDataArray(
                    HourAggregatedDataArray value) {
                if (hourAggregatedDataArrayBuilder == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    hourAggregatedDataArray = value;
                } else {
                    hourAggregatedDataArrayBuilder.h(value);
                }
                bitField0 |= 0x00000002;
                n0();
                return this;
            }

            /**
             * Calls build() on the given builder at once. HourAggregatedDataArray has no required
             * field, so that call never fails the check, and the built value goes to the plain
             * slot or the ve6's h().
             */
            public Builder setHourAggregatedDataArray(
                    HourAggregatedDataArray.Builder builderForValue) {
                if (hourAggregatedDataArrayBuilder == null) {
                    hourAggregatedDataArray = builderForValue.build();
                } else {
                    hourAggregatedDataArrayBuilder.h(builderForValue.build());
                }
                bitField0 |= 0x00000002;
                n0();
                return this;
            }


            /**
             * Sets bit 0x2 before returning the nested builder, so an AttributeData built
             * afterwards counts the hour array as present even when no value was added.
             */
            public HourAggregatedDataArray.Builder getHourAggregatedDataArrayBuilder() {
                bitField0 |= 0x00000002;
                n0();
                return getHourAggregatedDataArrayFieldBuilder().d();
            }

            public HourAggregatedDataArray getHourAggregatedDataArray() {
                if (hourAggregatedDataArrayBuilder == null) {
                    return hourAggregatedDataArray == null
                            ? HourAggregatedDataArray.getDefaultInstance()
                            : hourAggregatedDataArray;
                } else {
                    return hourAggregatedDataArrayBuilder.e();
                }
            }

            @Override
            public uh1.b_2 p() {
                return AppAnalyticsData.getAttributeDataDescriptor();
            }

            @Override
            public AttributeData f() {
                return AttributeData.getDefaultInstance();
            }

            @Override
            public AttributeData build() {
                AttributeData result = d();
                if (!result.isInitialized()) {
                    throw lb.a_2.P(result);
                }
                return result;
            }

            @Override
            public AttributeData d() {
                AttributeData result = new AttributeData(this);
                if (bitField0 != 0) {
                    buildPartial0(result);
                }
                m0();
                return result;
            }

            /**
             * Copies the version and then the hour array, taken from the ve6's b() when a field
             * builder exists. Bits are ORed into the result at the end.
             */
            private void buildPartial0(AttributeData result) {
                int from_bitField0 = bitField0;
                int to_bitField0 = 0;
                if ((from_bitField0 & 0x00000001) != 0) {
                    result.version = version;
                    to_bitField0 |= 0x00000001;
                }
                if ((from_bitField0 & 0x00000002) != 0) {
                    result.hourAggregatedDataArray = hourAggregatedDataArrayBuilder == null
                            ? hourAggregatedDataArray
                            : hourAggregatedDataArrayBuilder.b();
                    to_bitField0 |= 0x00000002;
                }
                result.bitField0 |= to_bitField0;
            }

            /**
             * Skips the default instance. The version is taken as the raw stored object, and the
             * hour arrays go through mergeHourAggregatedDataArray, so their values are appended
             * rather than replaced.
             */
            public Builder mergeFromAttributeData(AttributeData other) {
                if (other == AttributeData.getDefaultInstance()) {
                    return this;
                }
                if (other.hasVersion()) {
                    version = other.version;
                    bitField0 |= 0x00000001;
                    n0();
                }
                if (other.hasHourAggregatedDataArray()) {
                    mergeHourAggregatedDataArray(other.getHourAggregatedDataArray());
                }
                O(other.o());
                n0();
                return this;
            }

            /**
             * Combines only when bit 0x2 is set and a non-null, non-default array is held. The
             * values are then appended through the nested builder's
             * mergeFromHourAggregatedDataArray; otherwise the value replaces the slot or goes to
             * the ve6's f().
             */
            public Builder mergeHourAggregatedDataArray(HourAggregatedDataArray value) {
                if (hourAggregatedDataArrayBuilder == null) {
                    if (
                            ((bitField0 & 0x00000002) != 0)
                                    && hourAggregatedDataArray != null
                                    && hourAggregatedDataArray != HourAggregatedDataArray
                                    .getDefaultInstance()
                    ) {
                        getHourAggregatedDataArrayBuilder().mergeFromHourAggregatedDataArray(value);
                    } else {
                        hourAggregatedDataArray = value;
                    }
                } else {
                    hourAggregatedDataArrayBuilder.f(value);
                }
                // Reads the plain slot, so it sets the bit after a non-null replacement. In the
                // combining branch, getHourAggregatedDataArrayBuilder has already set bit 0x2.
                if (hourAggregatedDataArray != null) {
                    bitField0 |= 0x00000002;
                    n0();
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                if (!hasVersion()) {
                    return false;
                }
                if (!hasHourAggregatedDataArray()) {
                    return false;
                }
                return true;
            }

            /**
             * Tag 10 (1×8+2) is the version string and tag 18 (2×8+2) the nested hour array,
             * parsed into the ve6's d() object. Unknown tags go to super.o0, and a ve3 is rethrown
             * through e.k().
             */
            @Override
            public Builder h(
                    em0 input,
                    d42 extensionRegistry)
                    throws IOException {
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                }
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.G();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10: {
                                version = input.m();
                                bitField0 |= 0x00000001;
                                break;
                            }
                            case 18: {
                                input.w(
                                        getHourAggregatedDataArrayFieldBuilder().d(),
                                        extensionRegistry);
                                bitField0 |= 0x00000002;
                                break;
                            }
                            default: {
                                if (!super.o0(input, extensionRegistry, tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    }
                } catch (ve3 e) {
                    throw e.k();
                } finally {
                    n0();
                }
                return this;
            }

            @Override
            public Builder s(jd4 other) {
                if (other instanceof AttributeData) {
                    return mergeFromAttributeData((AttributeData) other);
                } else {
                    super.s(other);
                    return this;
                }
            }

            public boolean hasHourAggregatedDataArray() {
                return (bitField0 & 0x00000002) != 0;
            }

            /**
             * Seeds the ve6 with the current array (the default instance if none), Z() and i0(),
             * then nulls the plain slot so that only the ve6 holds it.
             */
            private ve6<HourAggregatedDataArray, HourAggregatedDataArray.Builder, Object> getHourAggregatedDataArrayFieldBuilder() {
                if (hourAggregatedDataArrayBuilder == null) {
                    hourAggregatedDataArrayBuilder = new ve6<>(
                            getHourAggregatedDataArray(),
                            Z(),
                            i0());
                    hourAggregatedDataArray = null;
                }
                return hourAggregatedDataArrayBuilder;
            }

            @Override
            public nb.a_2 z(em0 input, d42 extensionRegistry) throws IOException {
                return this.h(input, extensionRegistry);
            }
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFromAttributeData(this);
        }

        @Override
        protected Builder F(
                lb.b_2 parent) {
            return new Builder(parent);
        }

        private AttributeData(xg2.b_2<?> builder) {
            super(builder);
        }

        private AttributeData() {
            version = "";
        }
    }

    /**
     * Not final, because the static block below assigns it through uh1.g.H before the other
     * descriptors are read from it.
     */
    private static uh1.g fileDescriptor;
    /**
     * Each message type has a descriptor and an accessor table, all assigned once in the static
     * block at the end. The nested types reach them through the package-private getters below.
     */
    private static final uh1.b_2 appAnalyticsDataPacketArrayDescriptor;
    private static final xg2.h appAnalyticsDataPacketArrayFieldAccessorTable;
    private static final uh1.b_2 appAnalyticsDataPacketDescriptor;
    private static final xg2.h appAnalyticsDataPacketFieldAccessorTable;
    private static final uh1.b_2 attributeDataDescriptor;
    private static final xg2.h attributeDataFieldAccessorTable;
    private static final uh1.b_2 hourAggregatedDataArrayDescriptor;
    private static final xg2.h hourAggregatedDataArrayFieldAccessorTable;
    private static final uh1.b_2 additionalDataArrayDescriptor;
    private static final xg2.h additionalDataArrayFieldAccessorTable;
    private static final uh1.b_2 additionalComponentDataDescriptor;
    private static final xg2.h additionalComponentDataFieldAccessorTable;
    private static final uh1.b_2 subComponentInfoDescriptor;
    private static final xg2.h subComponentInfoFieldAccessorTable;

    static uh1.b_2 getAdditionalComponentDataDescriptor() {
        return additionalComponentDataDescriptor;
    }

    static xg2.h getAdditionalComponentDataFieldAccessorTable() {
        return additionalComponentDataFieldAccessorTable;
    }

    static uh1.b_2 getAdditionalDataArrayDescriptor() {
        return additionalDataArrayDescriptor;
    }

    static xg2.h getAdditionalDataArrayFieldAccessorTable() {
        return additionalDataArrayFieldAccessorTable;
    }

    static uh1.b_2 getAppAnalyticsDataPacketArrayDescriptor() {
        return appAnalyticsDataPacketArrayDescriptor;
    }

    static xg2.h getAppAnalyticsDataPacketArrayFieldAccessorTable() {
        return appAnalyticsDataPacketArrayFieldAccessorTable;
    }

    static uh1.b_2 getAppAnalyticsDataPacketDescriptor() {
        return appAnalyticsDataPacketDescriptor;
    }

    static xg2.h getAppAnalyticsDataPacketFieldAccessorTable() {
        return appAnalyticsDataPacketFieldAccessorTable;
    }

    static uh1.b_2 getHourAggregatedDataArrayDescriptor() {
        return hourAggregatedDataArrayDescriptor;
    }

    static xg2.h getHourAggregatedDataArrayFieldAccessorTable() {
        return hourAggregatedDataArrayFieldAccessorTable;
    }

    static uh1.b_2 getAttributeDataDescriptor() {
        return attributeDataDescriptor;
    }

    static xg2.h getAttributeDataFieldAccessorTable() {
        return attributeDataFieldAccessorTable;
    }

    static uh1.b_2 getSubComponentInfoDescriptor() {
        return subComponentInfoDescriptor;
    }

    static xg2.h getSubComponentInfoFieldAccessorTable() {
        return subComponentInfoFieldAccessorTable;
    }

    public static uh1.g
    getFileDescriptor() {
        return fileDescriptor;
    }

    static {
        // Builds the file descriptor first, because every other descriptor here is read from it.
        String[] descriptorData = {
                ""
        };
        fileDescriptor = uh1.g
                .H(descriptorData, new uh1.g[]{
                });
        // Message indexes 0 to 5 are read in this order: packet array, packet, AttributeData,
        // AdditionalDataArray, AdditionalComponentData, SubComponentInfo. Each accessor table
        // receives its message's field names in field-number order.
        appAnalyticsDataPacketArrayDescriptor = getFileDescriptor().E(0);
        appAnalyticsDataPacketArrayFieldAccessorTable
                = new xg2.h(
                appAnalyticsDataPacketArrayDescriptor,
                new String[] {"AppAnalyticsDataPacket",});
        appAnalyticsDataPacketDescriptor = getFileDescriptor().E(1);
        // The twelve names follow field numbers 1 to 12, matching the bit order 0x1 to 0x800 used
        // by the packet and its builder.
        appAnalyticsDataPacketFieldAccessorTable
                = new xg2.h(
                appAnalyticsDataPacketDescriptor,
                new String[] {"AppID", "AppVersion", "DataCollectStartEpoch", "DataCollectEndEpoch",
                        "CrashCountData", "SessionCountData", "SessionLengthData",
                        "HttpRequestCountData", "DataDownloaded", "DataUploaded",
                        "HasAdditionalData", "AdditionalDataArray",});
        attributeDataDescriptor = getFileDescriptor().E(2);
        attributeDataFieldAccessorTable
                = new xg2.h(
                attributeDataDescriptor,
                new String[] {"Version", "AttributeData",});
        // The hour array is taken with H(0) from AttributeData's descriptor rather than from the
        // file, because it is nested there. That is why attributeDataDescriptor has to be assigned
        // first.
        hourAggregatedDataArrayDescriptor = attributeDataDescriptor.H(0);
        hourAggregatedDataArrayFieldAccessorTable
                = new xg2.h(
                hourAggregatedDataArrayDescriptor,
                new String[] {"Data",});
        additionalDataArrayDescriptor = getFileDescriptor().E(3);
        additionalDataArrayFieldAccessorTable
                = new xg2.h(
                additionalDataArrayDescriptor,
                new String[] {"AdditionalComponentData",});
        additionalComponentDataDescriptor = getFileDescriptor().E(4);
        additionalComponentDataFieldAccessorTable
                = new xg2.h(
                additionalComponentDataDescriptor,
                new String[] {"ComponentId", "SubComponentInfo",});
        subComponentInfoDescriptor = getFileDescriptor().E(5);
        subComponentInfoFieldAccessorTable
                = new xg2.h(
                subComponentInfoDescriptor,
                new String[] {"SubComponentId", "AdditionalAttributedData",});
        // Called last, after every descriptor and accessor table has been taken from
        // fileDescriptor.
        fileDescriptor.P();
    }

}
