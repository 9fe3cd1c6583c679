/*
 * Holds a fixed table of 327 public EncodedString constants, each of which produces its usable
 * text only when getValue is first called on it, and then keeps that text for later calls. A
 * caller reads a constant and calls getValue, which calls the private decode. decode looks the
 * instance up in the shared static decodedCache. On a miss it passes the raw value to
 * StringDecoder.decode and stores the result, or stores the raw value itself when the decoder
 * returns null. The cache is the only mutable state, and every constant and every thread shares
 * it, so a given instance is normally decoded once and then served from the map.
 */
package com.talratia.taz.strings;

import java.util.concurrent.ConcurrentHashMap;

/**
 * All members are static and the class keeps no per-object state, so every caller that reaches
 * these constants sees the same instances and the same cache once the class is initialized.
 */
public class Metadata {
    // Encoded string constants, decoded lazily on first access
    public static final EncodedString encodedString1 = new EncodedString("");

    public static final EncodedString encodedString2 = new EncodedString("");

    public static final EncodedString encodedString3 = new EncodedString("");

    public static final EncodedString encodedString4 = new EncodedString("");

    public static final EncodedString encodedString5 = new EncodedString("");

    public static final EncodedString encodedString6 = new EncodedString("");

    public static final EncodedString encodedString7 = new EncodedString("");

    public static final EncodedString encodedString8 = new EncodedString("");

    public static final EncodedString encodedString9 = new EncodedString("");

    public static final EncodedString encodedString10 = new EncodedString("");

    public static final EncodedString encodedString11 = new EncodedString("");

    public static final EncodedString encodedString12 = new EncodedString("");

    public static final EncodedString encodedString13 = new EncodedString("");

    public static final EncodedString encodedString14 = new EncodedString("");

    public static final EncodedString encodedString15 = new EncodedString("");

    public static final EncodedString encodedString16 = new EncodedString("");

    public static final EncodedString encodedString17 = new EncodedString("");

    public static final EncodedString encodedString18 = new EncodedString("");

    public static final EncodedString encodedString19 = new EncodedString("");

    public static final EncodedString encodedString20 = new EncodedString("");

    public static final EncodedString encodedString21 = new EncodedString("");

    public static final EncodedString encodedString22 = new EncodedString("");

    public static final EncodedString encodedString23 = new EncodedString("");

    public static final EncodedString encodedString24 = new EncodedString("");

    public static final EncodedString encodedString25 = new EncodedString("");

    public static final EncodedString encodedString26 = new EncodedString("");

    public static final EncodedString encodedString27 = new EncodedString("");

    public static final EncodedString encodedString28 = new EncodedString("");

    public static final EncodedString encodedString29 = new EncodedString("");

    public static final EncodedString encodedString30 = new EncodedString("");

    public static final EncodedString encodedString31 = new EncodedString("");

    public static final EncodedString encodedString32 = new EncodedString("");

    public static final EncodedString encodedString33 = new EncodedString("");

    public static final EncodedString encodedString34 = new EncodedString("");

    public static final EncodedString encodedString35 = new EncodedString("");

    public static final EncodedString encodedString36 = new EncodedString("");

    public static final EncodedString encodedString37 = new EncodedString("");

    public static final EncodedString encodedString38 = new EncodedString("");

    public static final EncodedString encodedString39 = new EncodedString("");

    public static final EncodedString encodedString40 = new EncodedString("");

    public static final EncodedString encodedString41 = new EncodedString("");

    public static final EncodedString encodedString42 = new EncodedString("");

    public static final EncodedString encodedString43 = new EncodedString("");

    public static final EncodedString encodedString44 = new EncodedString("");

    public static final EncodedString encodedString45 = new EncodedString("");

    public static final EncodedString encodedString46 = new EncodedString("");

    public static final EncodedString encodedString47 = new EncodedString("");

    public static final EncodedString encodedString48 = new EncodedString("");

    public static final EncodedString encodedString49 = new EncodedString("");

    public static final EncodedString encodedString50 = new EncodedString("");

    public static final EncodedString encodedString51 = new EncodedString("");

    public static final EncodedString encodedString52 = new EncodedString("");

    public static final EncodedString encodedString53 = new EncodedString("");

    public static final EncodedString encodedString54 = new EncodedString("");

    public static final EncodedString encodedString55 = new EncodedString("");

    public static final EncodedString encodedString56 = new EncodedString("");

    public static final EncodedString encodedString57 = new EncodedString("");

    public static final EncodedString encodedString58 = new EncodedString("");

    public static final EncodedString encodedString59 = new EncodedString("");

    public static final EncodedString encodedString60 = new EncodedString("");

    public static final EncodedString encodedString61 = new EncodedString("");

    public static final EncodedString encodedString62 = new EncodedString("");

    public static final EncodedString encodedString63 = new EncodedString("");

    public static final EncodedString encodedString64 = new EncodedString("");

    public static final EncodedString encodedString65 = new EncodedString("");

    public static final EncodedString encodedString66 = new EncodedString("");

    public static final EncodedString encodedString67 = new EncodedString("");

    public static final EncodedString encodedString68 = new EncodedString("");

    public static final EncodedString encodedString69 = new EncodedString("");

    public static final EncodedString encodedString70 = new EncodedString("");

    public static final EncodedString encodedString71 = new EncodedString("");

    public static final EncodedString encodedString72 = new EncodedString("");

    public static final EncodedString encodedString73 = new EncodedString("");

    public static final EncodedString encodedString74 = new EncodedString("");

    public static final EncodedString encodedString75 = new EncodedString("");

    public static final EncodedString encodedString76 = new EncodedString("");

    public static final EncodedString encodedString77 = new EncodedString("");

    public static final EncodedString encodedString78 = new EncodedString("");

    public static final EncodedString encodedString79 = new EncodedString("");

    public static final EncodedString encodedString80 = new EncodedString("");

    public static final EncodedString encodedString81 = new EncodedString("");

    public static final EncodedString encodedString82 = new EncodedString("");

    public static final EncodedString encodedString83 = new EncodedString("");

    public static final EncodedString encodedString84 = new EncodedString("");

    public static final EncodedString encodedString85 = new EncodedString("");

    public static final EncodedString encodedString86 = new EncodedString("");

    public static final EncodedString encodedString87 = new EncodedString("");

    public static final EncodedString encodedString88 = new EncodedString("");

    public static final EncodedString encodedString89 = new EncodedString("");

    public static final EncodedString encodedString90 = new EncodedString("");

    public static final EncodedString encodedString91 = new EncodedString("");

    public static final EncodedString encodedString92 = new EncodedString("");

    public static final EncodedString encodedString93 = new EncodedString("");

    public static final EncodedString encodedString94 = new EncodedString("");

    public static final EncodedString encodedString95 = new EncodedString("");

    public static final EncodedString encodedString96 = new EncodedString("");

    public static final EncodedString encodedString97 = new EncodedString("");

    public static final EncodedString encodedString98 = new EncodedString("");

    public static final EncodedString encodedString99 = new EncodedString("");

    public static final EncodedString encodedString100 = new EncodedString("");

    public static final EncodedString encodedString101 = new EncodedString("");

    public static final EncodedString encodedString102 = new EncodedString("");

    public static final EncodedString encodedString103 = new EncodedString("");

    public static final EncodedString encodedString104 = new EncodedString("");

    public static final EncodedString encodedString105 = new EncodedString("");

    public static final EncodedString encodedString106 = new EncodedString("");

    public static final EncodedString encodedString107 = new EncodedString("");

    public static final EncodedString encodedString108 = new EncodedString("");

    public static final EncodedString encodedString109 = new EncodedString("");

    public static final EncodedString encodedString110 = new EncodedString("");

    public static final EncodedString encodedString111 = new EncodedString("");

    public static final EncodedString encodedString112 = new EncodedString("");

    public static final EncodedString encodedString113 = new EncodedString("");

    public static final EncodedString encodedString114 = new EncodedString("");

    public static final EncodedString encodedString115 = new EncodedString("");

    public static final EncodedString encodedString116 = new EncodedString("");

    public static final EncodedString encodedString117 = new EncodedString("");

    public static final EncodedString encodedString118 = new EncodedString("");

    public static final EncodedString encodedString119 = new EncodedString("");

    public static final EncodedString encodedString120 = new EncodedString("");

    public static final EncodedString encodedString121 = new EncodedString("");

    public static final EncodedString encodedString122 = new EncodedString("");

    public static final EncodedString encodedString123 = new EncodedString("");

    public static final EncodedString encodedString124 = new EncodedString("");

    public static final EncodedString encodedString125 = new EncodedString("");

    public static final EncodedString encodedString126 = new EncodedString("");

    public static final EncodedString encodedString127 = new EncodedString("");

    public static final EncodedString encodedString128 = new EncodedString("");

    public static final EncodedString encodedString129 = new EncodedString("");

    public static final EncodedString encodedString130 = new EncodedString("");

    public static final EncodedString encodedString131 = new EncodedString("");

    public static final EncodedString encodedString132 = new EncodedString("");

    public static final EncodedString encodedString133 = new EncodedString("");

    public static final EncodedString encodedString134 = new EncodedString("");

    public static final EncodedString encodedString135 = new EncodedString("");

    public static final EncodedString encodedString136 = new EncodedString("");

    public static final EncodedString encodedString137 = new EncodedString("");

    public static final EncodedString encodedString138 = new EncodedString("");

    public static final EncodedString encodedString139 = new EncodedString("");

    public static final EncodedString encodedString140 = new EncodedString("");

    public static final EncodedString encodedString141 = new EncodedString("");

    public static final EncodedString encodedString142 = new EncodedString("");

    public static final EncodedString encodedString143 = new EncodedString("");

    public static final EncodedString encodedString144 = new EncodedString("");

    public static final EncodedString encodedString145 = new EncodedString("");

    public static final EncodedString encodedString146 = new EncodedString("");

    public static final EncodedString encodedString147 = new EncodedString("");

    public static final EncodedString encodedString148 = new EncodedString("");

    public static final EncodedString encodedString149 = new EncodedString("");

    public static final EncodedString encodedString150 = new EncodedString("");

    public static final EncodedString encodedString151 = new EncodedString("");

    public static final EncodedString encodedString152 = new EncodedString("");

    public static final EncodedString encodedString153 = new EncodedString("");

    public static final EncodedString encodedString154 = new EncodedString("");

    public static final EncodedString encodedString155 = new EncodedString("");

    public static final EncodedString encodedString156 = new EncodedString("");

    public static final EncodedString encodedString157 = new EncodedString("");

    public static final EncodedString encodedString158 = new EncodedString("");

    public static final EncodedString encodedString159 = new EncodedString("");

    public static final EncodedString encodedString160 = new EncodedString("");

    public static final EncodedString encodedString161 = new EncodedString("");

    public static final EncodedString encodedString162 = new EncodedString("");

    public static final EncodedString encodedString163 = new EncodedString("");

    public static final EncodedString encodedString164 = new EncodedString("");

    public static final EncodedString encodedString165 = new EncodedString("");

    public static final EncodedString encodedString166 = new EncodedString("");

    public static final EncodedString encodedString167 = new EncodedString("");

    public static final EncodedString encodedString168 = new EncodedString("");

    public static final EncodedString encodedString169 = new EncodedString("");

    public static final EncodedString encodedString170 = new EncodedString("");

    public static final EncodedString encodedString171 = new EncodedString("");

    public static final EncodedString encodedString172 = new EncodedString("");

    public static final EncodedString encodedString173 = new EncodedString("");

    public static final EncodedString encodedString174 = new EncodedString("");

    public static final EncodedString encodedString175 = new EncodedString("");

    public static final EncodedString encodedString176 = new EncodedString("");

    public static final EncodedString encodedString177 = new EncodedString("");

    public static final EncodedString encodedString178 = new EncodedString("");

    public static final EncodedString encodedString179 = new EncodedString("");

    public static final EncodedString encodedString180 = new EncodedString("");

    public static final EncodedString encodedString181 = new EncodedString("");

    public static final EncodedString encodedString182 = new EncodedString("");

    public static final EncodedString encodedString183 = new EncodedString("");

    public static final EncodedString encodedString184 = new EncodedString("");

    public static final EncodedString encodedString185 = new EncodedString("");

    public static final EncodedString encodedString186 = new EncodedString("");

    public static final EncodedString encodedString187 = new EncodedString("");

    public static final EncodedString encodedString188 = new EncodedString("");

    public static final EncodedString encodedString189 = new EncodedString("");

    public static final EncodedString encodedString190 = new EncodedString("");

    public static final EncodedString encodedString191 = new EncodedString("");

    public static final EncodedString encodedString192 = new EncodedString("");

    public static final EncodedString encodedString193 = new EncodedString("");

    public static final EncodedString encodedString194 = new EncodedString("");

    public static final EncodedString encodedString195 = new EncodedString("");

    public static final EncodedString encodedString196 = new EncodedString("");

    public static final EncodedString encodedString197 = new EncodedString("");

    public static final EncodedString encodedString198 = new EncodedString("");

    public static final EncodedString encodedString199 = new EncodedString("");

    public static final EncodedString encodedString200 = new EncodedString("");

    public static final EncodedString encodedString201 = new EncodedString("");

    public static final EncodedString encodedString202 = new EncodedString("");

    public static final EncodedString encodedString203 = new EncodedString("");

    public static final EncodedString encodedString204 = new EncodedString("");

    public static final EncodedString encodedString205 = new EncodedString("");

    public static final EncodedString encodedString206 = new EncodedString("");

    public static final EncodedString encodedString207 = new EncodedString("");

    public static final EncodedString encodedString208 = new EncodedString("");

    public static final EncodedString encodedString209 = new EncodedString("");

    public static final EncodedString encodedString210 = new EncodedString("");

    public static final EncodedString encodedString211 = new EncodedString("");

    public static final EncodedString encodedString212 = new EncodedString("");

    public static final EncodedString encodedString213 = new EncodedString("");

    public static final EncodedString encodedString214 = new EncodedString("");

    public static final EncodedString encodedString215 = new EncodedString("");

    public static final EncodedString encodedString216 = new EncodedString("");

    public static final EncodedString encodedString217 = new EncodedString("");

    public static final EncodedString encodedString218 = new EncodedString("");

    public static final EncodedString encodedString219 = new EncodedString("");

    public static final EncodedString encodedString220 = new EncodedString("");

    public static final EncodedString encodedString221 = new EncodedString("");

    public static final EncodedString encodedString222 = new EncodedString("");

    public static final EncodedString encodedString223 = new EncodedString("");

    public static final EncodedString encodedString224 = new EncodedString("");

    public static final EncodedString encodedString225 = new EncodedString("");

    public static final EncodedString encodedString226 = new EncodedString("");

    public static final EncodedString encodedString227 = new EncodedString("");

    public static final EncodedString encodedString228 = new EncodedString("");

    public static final EncodedString encodedString229 = new EncodedString("");

    public static final EncodedString encodedString230 = new EncodedString("");

    public static final EncodedString encodedString231 = new EncodedString("");

    public static final EncodedString encodedString232 = new EncodedString("");

    public static final EncodedString encodedString233 = new EncodedString("");

    public static final EncodedString encodedString234 = new EncodedString("");

    public static final EncodedString encodedString235 = new EncodedString("");

    public static final EncodedString encodedString236 = new EncodedString("");

    public static final EncodedString encodedString237 = new EncodedString("");

    public static final EncodedString encodedString238 = new EncodedString("");

    public static final EncodedString encodedString239 = new EncodedString("");

    public static final EncodedString encodedString240 = new EncodedString("");

    public static final EncodedString encodedString241 = new EncodedString("");

    public static final EncodedString encodedString242 = new EncodedString("");

    public static final EncodedString encodedString243 = new EncodedString("");

    public static final EncodedString encodedString244 = new EncodedString("");

    public static final EncodedString encodedString245 = new EncodedString("");

    public static final EncodedString encodedString246 = new EncodedString("");

    public static final EncodedString encodedString247 = new EncodedString("");

    public static final EncodedString encodedString248 = new EncodedString("");

    public static final EncodedString encodedString249 = new EncodedString("");

    public static final EncodedString encodedString250 = new EncodedString("");

    public static final EncodedString encodedString251 = new EncodedString("");

    public static final EncodedString encodedString252 = new EncodedString("");

    public static final EncodedString encodedString253 = new EncodedString("");

    public static final EncodedString encodedString254 = new EncodedString("");

    public static final EncodedString encodedString255 = new EncodedString("");

    public static final EncodedString encodedString256 = new EncodedString("");

    public static final EncodedString encodedString257 = new EncodedString("");

    public static final EncodedString encodedString258 = new EncodedString("");

    public static final EncodedString encodedString259 = new EncodedString("");

    public static final EncodedString encodedString260 = new EncodedString("");

    public static final EncodedString encodedString261 = new EncodedString("");

    public static final EncodedString encodedString262 = new EncodedString("");

    public static final EncodedString encodedString263 = new EncodedString("");

    public static final EncodedString encodedString264 = new EncodedString("");

    public static final EncodedString encodedString265 = new EncodedString("");

    public static final EncodedString encodedString266 = new EncodedString("");

    public static final EncodedString encodedString267 = new EncodedString("");

    public static final EncodedString encodedString268 = new EncodedString("");

    public static final EncodedString encodedString269 = new EncodedString("");

    public static final EncodedString encodedString270 = new EncodedString("");

    public static final EncodedString encodedString271 = new EncodedString("");

    public static final EncodedString encodedString272 = new EncodedString("");

    public static final EncodedString encodedString273 = new EncodedString("");

    public static final EncodedString encodedString274 = new EncodedString("");

    public static final EncodedString encodedString275 = new EncodedString("");

    public static final EncodedString encodedString276 = new EncodedString("");

    public static final EncodedString encodedString277 = new EncodedString("");

    public static final EncodedString encodedString278 = new EncodedString("");

    public static final EncodedString encodedString279 = new EncodedString("");

    public static final EncodedString encodedString280 = new EncodedString("");

    public static final EncodedString encodedString281 = new EncodedString("");

    public static final EncodedString encodedString282 = new EncodedString("");

    public static final EncodedString encodedString283 = new EncodedString("");

    public static final EncodedString encodedString284 = new EncodedString("");

    public static final EncodedString encodedString285 = new EncodedString("");

    public static final EncodedString encodedString286 = new EncodedString("");

    public static final EncodedString encodedString287 = new EncodedString("");

    public static final EncodedString encodedString288 = new EncodedString("");

    public static final EncodedString encodedString289 = new EncodedString("");

    public static final EncodedString encodedString290 = new EncodedString("");

    public static final EncodedString encodedString291 = new EncodedString("");

    public static final EncodedString encodedString292 = new EncodedString("");

    public static final EncodedString encodedString293 = new EncodedString("");

    public static final EncodedString encodedString294 = new EncodedString("");

    public static final EncodedString encodedString295 = new EncodedString("");

    public static final EncodedString encodedString296 = new EncodedString("");

    public static final EncodedString encodedString297 = new EncodedString("");

    public static final EncodedString encodedString298 = new EncodedString("");

    public static final EncodedString encodedString299 = new EncodedString("");

    public static final EncodedString encodedString300 = new EncodedString("");

    public static final EncodedString encodedString301 = new EncodedString("");

    public static final EncodedString encodedString302 = new EncodedString("");

    public static final EncodedString encodedString303 = new EncodedString("");

    public static final EncodedString encodedString304 = new EncodedString("");

    public static final EncodedString encodedString305 = new EncodedString("");

    public static final EncodedString encodedString306 = new EncodedString("");

    public static final EncodedString encodedString307 = new EncodedString("");

    public static final EncodedString encodedString308 = new EncodedString("");

    public static final EncodedString encodedString309 = new EncodedString("");

    public static final EncodedString encodedString310 = new EncodedString("");

    public static final EncodedString encodedString311 = new EncodedString("");

    public static final EncodedString encodedString312 = new EncodedString("");

    public static final EncodedString encodedString313 = new EncodedString("");

    public static final EncodedString encodedString314 = new EncodedString("");

    public static final EncodedString encodedString315 = new EncodedString("");

    public static final EncodedString encodedString316 = new EncodedString("");

    public static final EncodedString encodedString317 = new EncodedString("");

    public static final EncodedString encodedString318 = new EncodedString("");

    public static final EncodedString encodedString319 = new EncodedString("");

    public static final EncodedString encodedString320 = new EncodedString("");

    public static final EncodedString encodedString321 = new EncodedString("");

    public static final EncodedString encodedString322 = new EncodedString("");

    public static final EncodedString encodedString323 = new EncodedString("");

    public static final EncodedString encodedString324 = new EncodedString("");

    public static final EncodedString encodedString325 = new EncodedString("");

    public static final EncodedString encodedString326 = new EncodedString("");

    /**
     * This is the last constant. Static fields initialize in textual order, so every constant
     * above is built before decodedCache gets its map. That order works only because the
     * EncodedString constructor never touches the cache.
     */
    public static final EncodedString encodedString327 = new EncodedString("");


    // Class to handle encoded string behavior with getValue method
    public static class EncodedString {
        /**
         * This is the raw text given to the constructor. It is passed unchanged to
         * StringDecoder.decode and returned as the fallback when that call yields null. Being
         * final, it cannot change after a result for this instance has been cached.
         */
        private final String value;

        /**
         * The constructor is package-private, so only code in this package can create more
         * instances. Each new instance is a separate cache key, because EncodedString does not
         * override equals or hashCode and so keeps identity-based lookup.
         */
        EncodedString(String value) {
            // The constructor only stores the reference. It must stay free of any decodedCache
            // access, because that static field is still null while the constants above are being
            // constructed.
            this.value = value;
        }

        /**
         * This method computes the text for this instance at most once per cache entry: a hit
         * returns the stored string, and a miss decodes and stores it. Example: the first getValue
         * on encodedString5 misses, runs StringDecoder.decode on its raw value and puts the result
         * under that instance. A second getValue finds the entry and returns the same String
         * object without decoding again.
         */
        private String decode() {
            // Check cache first
            if (decodedCache.containsKey(this)) {
                // containsKey and get are two separate map calls. The shown code only ever adds
                // entries and never removes them, so a key that containsKey reports is still
                // present for get. A ConcurrentHashMap also holds no null values, so a hit returns
                // a non-null string.
                return decodedCache.get(this);
            }

            // This line runs only on a miss. Two threads that miss on the same instance at the
            // same moment can both reach this call. Each then puts its own result, and the later
            // put is the one that stays in the map.
            String decoded = StringDecoder.decode(value);

            // A null return is the only outcome treated as failure here. Any non-null string the
            // decoder returns, including an empty one, is accepted and cached as the result.
            if (decoded != null) {
                // The entry is keyed by the instance rather than by its raw text, so constants
                // that share the same raw text still keep separate entries.
                decodedCache.put(this, decoded);
                // The success path returns the string it just stored, so the first call and later
                // cache hits give the same content.
                return decoded;
            }

            // If decoding fails, return the original string
            decodedCache.put(this, value);
            // This is the fallback path. The raw value is cached as well, so a null-returning
            // decode is attempted once per instance instead of on every getValue, apart from the
            // concurrent-miss case noted above.
            return value;
        }

        /**
         * This is the public entry point for callers of the constants, and each call goes through
         * decode. Only the first call per instance does decoding work; later calls cost the
         * containsKey and get lookups on the shared map.
         */
        public String getValue() {
            // Decode the string if needed
            String decoded = decode();
            if (decoded != null) {
                return decoded;
            }
            return ""; // Only reached when the raw value itself is null
        }
    }

    // Cache for decoded strings
    private static ConcurrentHashMap<EncodedString, String> decodedCache = new ConcurrentHashMap<>();
}
