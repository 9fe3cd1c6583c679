/*
 * Builds PackageInfo for a package name, asking PackageManager in one call for components, signing
 * data, instrumentation, gids, permissions and configurations. If that call fails with anything
 * other than name-not-found, the same data is requested as two smaller queries and merged. When
 * enabled and the result lists no activities, receivers, services or providers, the manifest is
 * parsed with XmlPullParser instead: tag attributes are copied by reflection onto new component
 * objects, and the resulting arrays are cached per package in a static map. The last key and
 * result are also remembered per thread.
 */
package com.talratia.otrf.info;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.os.Build;

import com.talratia.otrf.strings.StringConstants;
import com.talratia.otrf.util.Logger;
import com.talratia.otrf.util.XmlUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.xmlpull.v1.XmlPullParser;

import unnamed.SigningInfoCompat;

class PackageProvider extends InfoProvider {

    public PackageProvider(Context context, boolean loadMissingComponents) {
        super(context);
        this.loadMissingComponents = loadMissingComponents;
    }

    /**
     * Static per-thread memo shared by all instances; set only after a successful lookup and reset
     * to "" on failure.
     */
    static ThreadLocal<String> lastKey = new ThreadLocal<String>();
    static ThreadLocal<Object> lastValue = new ThreadLocal<Object>();
    
    /**
     * Static, so each constructor call overwrites it for every instance; the setting of the most
     * recently constructed provider is the one that applies.
     */
    private static boolean loadMissingComponents = false;

    /**
     * Holds the component arrays parsed from one package's manifest; any array is null when the
     * manifest has no tag of that kind.
     */
    private class CachedComponents {
        public ActivityInfo [] activities = null;
        public ActivityInfo [] receivers = null;
        public ProviderInfo [] providers = null;
        public ServiceInfo [] services = null;

        public CachedComponents(ActivityInfo[] activities, ActivityInfo[] receivers,
                         ProviderInfo[] providers, ServiceInfo[] services) {
            this.activities = activities;
            this.receivers = receivers;
            this.providers = providers;
            this.services = services;
        }
    }

    /**
     * Keyed by package name; entries are only ever added, in loadComponents, and are kept for the
     * life of the process.
     */
    private static ConcurrentHashMap<String, CachedComponents> cache = new ConcurrentHashMap<String, CachedComponents>();

    /**
     * True exactly when an entry exists for the package name; the size check does not change the
     * outcome.
     */
    protected boolean isCached(String key) {
        if (cache!=null && cache.size()>0
                && cache.containsKey(key)==true)
            return true;

        return false;
    }

    /**
     * True only when all four component arrays are null or empty; a package with even one service
     * is not sent to manifest parsing.
     */
    private boolean hasNoComponents(PackageInfo packageInfo){
        if((packageInfo.activities   == null || packageInfo.activities.length == 0 ) &&
                (packageInfo.receivers    == null || packageInfo.receivers.length == 0 ) &&
                (packageInfo.services     == null || packageInfo.services.length == 0 ) &&
                (packageInfo.providers    == null || packageInfo.providers.length == 0 )
        ) {
            return true;
        }
        return false;

    }

    @Override
    public synchronized Object provide(String key) {
        // A repeat key on the same thread returns the earlier PackageInfo object itself, so
        // changes made to it by a caller are seen by later callers.
        if (key.equals(lastKey.get())) return lastValue.get();

        PackageManager manager = context.getPackageManager();
        Object result = null;
        try {
            PackageInfo packageInfo;
            int flags;
            // From API 28 signing data is requested with GET_SIGNING_CERTIFICATES; older releases
            // use GET_SIGNATURES.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                flags = PackageManager.GET_SIGNING_CERTIFICATES | PackageManager.GET_ACTIVITIES|PackageManager.GET_RECEIVERS
                        | PackageManager.GET_PROVIDERS | PackageManager.GET_SERVICES | PackageManager.GET_INSTRUMENTATION
                        | PackageManager.GET_GIDS | PackageManager.GET_PERMISSIONS | PackageManager.GET_CONFIGURATIONS;
            } else {
                flags = PackageManager.GET_SIGNATURES | PackageManager.GET_ACTIVITIES|PackageManager.GET_RECEIVERS
                        | PackageManager.GET_PROVIDERS | PackageManager.GET_SERVICES | PackageManager.GET_INSTRUMENTATION
                        | PackageManager.GET_GIDS | PackageManager.GET_PERMISSIONS | PackageManager.GET_CONFIGURATIONS;
            }
            // Throws NameNotFoundException when no package has this name; other exceptions lead to
            // the split-query fallback below.
            packageInfo = manager.getPackageInfo(key, flags);
            // Components missing from the package info are read from the manifest instead
            if (loadMissingComponents && hasNoComponents(packageInfo)) {
                String packagename = key;
                Logger.log(StringConstants.loadingComponentsPrefix.getValue()+packagename);
               // On success the parsed arrays replace the empty ones on packageInfo; on null the
               // package keeps its empty component lists.
               PackageInfo fullParsedPackage = loadComponents(packageInfo);
               if (fullParsedPackage != null){
                 copyComponents(packageInfo,fullParsedPackage);
               }
            }
            lastKey.set(key);
            lastValue.set(packageInfo);
            result = packageInfo;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.log(String.format(StringConstants.packageInfoErrorFormat.getValue(), key,e.getMessage()));
            // Clearing the memo key makes the next call with any package name query the system
            // again.
            lastKey.set("");
        } catch (Exception ee) {
            // Fallback: query components and signatures separately
            Logger.log(String.format(StringConstants.packageInfoErrorFormat.getValue(), key,ee.getMessage()));
            // The fallback does not apply manifest parsing, even when loadMissingComponents is
            // set.
            Logger.log(StringConstants.fallbackMessage.getValue());
            try {
                PackageInfo secondbest = null;
                // First query: activities, gids, permissions and configurations, without any
                // signing flag.
                int flags = PackageManager.GET_ACTIVITIES | PackageManager.GET_GIDS
                        | PackageManager.GET_PERMISSIONS | PackageManager.GET_CONFIGURATIONS;
                PackageManager pkgManager =  context.getPackageManager();
                secondbest = pkgManager.getPackageInfo(key, flags);
                PackageInfo pack = null;
                // API 28+ uses signing info instead of signatures
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // Second query: signing certificates, receivers, providers, services and
                    // instrumentation.
                    int flagssigned = PackageManager.GET_SIGNING_CERTIFICATES | PackageManager.GET_RECEIVERS
                            | PackageManager.GET_PROVIDERS | PackageManager.GET_SERVICES | PackageManager.GET_INSTRUMENTATION;
                   pack = pkgManager.getPackageInfo(key, flagssigned);
                   // The signing info from the second query is passed to SigningInfoCompat
                   // together with secondbest.
                   SigningInfoCompat.setSigningInfo(secondbest,pack.signingInfo);
                }
                else
                {   pack =  pkgManager.getPackageInfo(key,PackageManager.GET_SIGNATURES | PackageManager.GET_RECEIVERS
                            | PackageManager.GET_PROVIDERS | PackageManager.GET_SERVICES | PackageManager.GET_INSTRUMENTATION);
                    secondbest.signatures   = pack.signatures;
                }


                // Merges the second query's components into secondbest, so the returned object
                // carries the results of both queries.
                secondbest.instrumentation = pack.instrumentation;
                secondbest.providers = pack.providers;
                secondbest.receivers = pack.receivers;
                secondbest.services = pack.services;
               lastKey.set(key);
               lastValue.set(secondbest);
               result = secondbest;
            } catch (Exception second) {
                // There is not much to do here.
                Logger.log(String.format(StringConstants.packageInfoErrorFormat.getValue(), key,second.getMessage()));
                lastKey.set("");
            }
        }
        return result;
    }

    /**
     * Returns a new PackageInfo that carries only the four component arrays, or null when the
     * package name is missing or any step throws. A cache hit returns the very arrays held in the
     * cache, so they end up shared with every PackageInfo they are copied into.
     */
    private PackageInfo loadComponents(PackageInfo packageInfo) {
        PackageInfo parsedInfo = new PackageInfo();
        try {
            List<ActivityInfo> activities = null;
            List<ActivityInfo> receivers = null;
            List<ProviderInfo> providers = null;
            List<ServiceInfo> services = null;
            String packageName;
           if (packageInfo.packageName == null) {
               //Got nothing to work with.
               Logger.log(StringConstants.noPackageNameMessage.getValue());
               return null;
           }else{
               packageName = packageInfo.packageName;
                Logger.log(StringConstants.parsingComponentsPrefix.getValue()+packageName);
               //CHECK CACHE
               if(isCached(packageName) == true)
               {
                   Logger.log(StringConstants.cacheHitPrefix.getValue()+packageName);
                   CachedComponents cachedcomp = cache.get(packageName);
                   parsedInfo.activities = cachedcomp.activities;
                   parsedInfo.receivers = cachedcomp.receivers;
                   parsedInfo.providers = cachedcomp.providers;
                   parsedInfo.services = cachedcomp.services;
                   return parsedInfo;

               }
               Logger.log(StringConstants.cacheMissPrefix.getValue()+packageName);
           }
           String manifestFile = StringConstants.manifestName.getValue();
            // Parser returned by XmlUtils.openXmlParser for this package and the manifest name; if
            // opening fails, the catch below logs the error and null is returned.
            XmlPullParser result = XmlUtils.openXmlParser(context,packageName,manifestFile);

            // -1 is not END_DOCUMENT, so the loop body runs at least once and reads the real event
            // type at its top.
            int eventType = -1;
            ComponentInfo component = null;
            String tag;
            while (eventType != XmlPullParser.END_DOCUMENT)
            {
                eventType = result.getEventType();
                tag = result.getName();
                // Events without a name, such as text or END_DOCUMENT, are skipped; at
                // END_DOCUMENT next() stays at END_DOCUMENT, and the loop condition, which still
                // holds that type, then ends the loop.
                if (tag == null){
                    result.next();
                    continue;}
                if(eventType == XmlPullParser.START_TAG)
                {
                    if (tag.equals(StringConstants.activityTag.getValue())){
                        component = new ActivityInfo();
                    }else if (tag.equals(StringConstants.receiverTag.getValue())){
                        // Receivers use ActivityInfo because PackageInfo.receivers is an
                        // ActivityInfo array.
                        component = new ActivityInfo();
                    }else if (tag.equals(StringConstants.serviceTag.getValue())){
                        component = new ServiceInfo();
                    }else if (tag.equals(StringConstants.providerTag.getValue())){
                        component = new ProviderInfo();
                    }else{
                        result.next();
                        continue;
                    }
                    // Other start tags, such as intent-filter inside an activity, take the skip
                    // branch above, so component keeps the object created for the enclosing
                    // component tag.
                    this.parseComponent(result, tag, component);
                }
                else if(eventType == XmlPullParser.END_TAG)
                {
                    // An end tag adds the object created by the matching start tag; for
                    // <activity><intent-filter/></activity>, only the closing activity tag adds
                    // it, once.
                    if (tag.equals(StringConstants.activityTag.getValue())){
                        if (activities == null){
                            activities = new ArrayList<>();
                        }
                        activities.add( (ActivityInfo) component);
                    }else if (tag.equals(StringConstants.receiverTag.getValue())){

                        if (receivers == null){
                            receivers = new ArrayList<>();
                        }
                        receivers.add((ActivityInfo) component);
                    }else if (tag.equals(StringConstants.serviceTag.getValue())){
                        if (services == null){
                            services = new ArrayList<>();
                        }
                        services.add((ServiceInfo) component);
                    }else if (tag.equals(StringConstants.providerTag.getValue())){
                        if (providers == null){
                            providers = new ArrayList<>();
                        }
                        providers.add((ProviderInfo) component);
                    }

                }
                //advance parser
                eventType = result.next();

            }
            // A component kind with no tags in the manifest stays null on parsedInfo.
            if (activities != null){
                parsedInfo.activities = activities.toArray( new ActivityInfo[activities.size()]);
            }
            if (receivers != null){
                parsedInfo.receivers = receivers.toArray( new ActivityInfo[receivers.size()]);
            }
            if (providers != null){
                parsedInfo.providers = providers.toArray( new ProviderInfo[providers.size()]);
            }
            if (services != null){
                parsedInfo.services = services.toArray( new ServiceInfo[services.size()]);            }
            // An entry is stored even when all four arrays are null, so later lookups of that
            // package hit the cache and return no components without parsing again.
            cache.put(packageName,new CachedComponents(parsedInfo.activities, parsedInfo.receivers,
                    parsedInfo.providers, parsedInfo.services));
           return parsedInfo;
        }catch(Exception ex){
            Logger.log(StringConstants.loadComponentsErrorPrefix.getValue()+ex.getMessage());
        }
        return null;
    }
    private void copyComponents(PackageInfo orginalInfo, PackageInfo parsedInfo) {
        orginalInfo.activities = parsedInfo.activities;
        orginalInfo.receivers = parsedInfo.receivers;
        orginalInfo.services = parsedInfo.services;
        orginalInfo.providers = parsedInfo.providers;
    }

    // Copies the tag's attributes into the public fields of the same name on the component
    private void parseComponent(XmlPullParser result, String tag, Object component) {
        // An exception anywhere in the loop, such as setting a final field, stops processing of
        // the remaining attributes of this tag.
        try {
            int totalAttributes = result.getAttributeCount();
            for (int attr = 0;attr < totalAttributes; attr++){
                String attrName = result.getAttributeName(attr);
                String attrVal = result.getAttributeValue(attr);
                Class classobj =  component.getClass();
                Field fup = null;
                try {
                    // getField also finds inherited public fields, so an attribute named name or
                    // packageName sets the PackageItemInfo fields of those names; unmatched
                    // attributes are skipped.
                    fup = classobj.getField(attrName);
                }catch(NoSuchFieldException ex){
                }
                if (fup == null) continue;
                Class fupType = fup.getType();
                if (fupType == String.class){
                    fup.set(component,attrVal);
                }
                else if (fupType == int.class){
                    try {
                        String itemName = StringConstants.hexPrefix.getValue();
                        // If the value contains hexPrefix, every occurrence is removed (replaceAll
                        // treats it as a regular expression) and the rest is parsed as base 16;
                        // otherwise it is parsed as decimal, and an unparseable value leaves the
                        // field unchanged.
                        int attrValParsed = (attrVal.contains(itemName)) ? Integer.parseInt(attrVal.replaceAll(itemName, ""), 16) : Integer.parseInt(attrVal);
                        fup.set(component,attrValParsed);
                    }catch(NumberFormatException formatEx) {
                    }
                }
                else if (fupType == boolean.class){
                    // Matching ignores case; a value that equals neither trueValue nor falseValue
                    // leaves the field unchanged.
                    attrVal = attrVal.toLowerCase();
                    if (attrVal.equals(StringConstants.trueValue.getValue())){
                        fup.set(component,true);
                    }
                    else if (attrVal.equals(StringConstants.falseValue.getValue())){
                        fup.set(component,false);
                    }
                }
                else{
                    Logger.log(StringConstants.unsupportedTypePrefix.getValue()+attrName);
                }


            }
           return;
        }catch(Exception e){
            Logger.log(StringConstants.parseComponentErrorPrefix.getValue()+tag+StringConstants.errorSeparator.getValue()+e.getMessage());
        }
    }

}
