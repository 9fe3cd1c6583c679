/*
 * Parses JSON from an InputStream with one shared Gson instance and passes the parsed object to
 * the target's copyGsonObject, so the caller's existing object receives the values. The Gson
 * writes nulls on serialisation. Through the nested exclusion strategy, it skips any class or
 * field that carries the ExcludeFromGsonDeSerialization annotation.
 */
package unnamed;

import com.zalrenex.maas360.android.webservices.annotations.ExcludeFromGsonDeSerialization;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class GsonObjectParser implements ObjectParser {

    /**
     * Shared by all calls and configured once at class load.
     */
    private static Gson GSON = new com.google.gson.GsonBuilder().serializeNulls().setExclusionStrategies(new AnnotationExclusionStrategy()).create();

    @Override
    public <T extends GsonCopier> void parseInto(T gsonBinding,
                                                 InputStream stream) {
        // InputStreamReader without a charset decodes with the platform default encoding. The
        // stream is not closed here.
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
        // Deserialises into a fresh instance of the target's own runtime class, then copies from
        // that instance into the target.
        gsonBinding.copyGsonObject((GSON.fromJson(reader, gsonBinding.getClass())));
    }

    @Override
    public <T extends GsonCopier> void parseInto(T gsonBinding, InputStream stream,
                                                 Class<?> gsonclass) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
        // Parses as gsonclass instead, so the parsed type may differ from the target's own class.
        gsonBinding.copyGsonObject((GSON.fromJson(reader, gsonclass)));
    }

    /*
     * Skips classes and fields annotated with ExcludeFromGsonDeSerialization.
     */
    public static class AnnotationExclusionStrategy implements ExclusionFilter {
        @Override
        public boolean shouldSkipClass(Class<?> arg0) {
            return arg0.getAnnotation(ExcludeFromGsonDeSerialization.class)!=null;
        }

        @Override
        public boolean shouldSkipField(FieldAttributes arg0) {
            return arg0.getAnnotation(ExcludeFromGsonDeSerialization.class)!=null;
        }
    }
}
