/*
 * Holds the server's description of one catalog app and serves it through AgentSettings getters,
 * many of which return fields named differently, for example getRetryDelayMillis returns mediaId.
 * The text in manifestData is parsed lazily in two ways: line by line into ManifestInfo, or as a
 * property list into WebManifest. Each result is cached after the first parse. getInstallStatus
 * compares the installed package with the manifest versionCode, getPort maps that status onto
 * AppInstallState ordinals, and equality and hashing depend only on identifier.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StoreApp implements AgentSettings{

	private static final String TAG = DeviceUtils2.buildTagWithClassName("AppStore", StoreApp.class);

	public enum ProcessingMode{
		NONE,
		POST_PROCESSING,
		WHILE_DOWNLOADING
	}

	/**
	 * Unique identifier for the app
	 */
	public String identifier;
	
	/**
	 * Unique media id for app
	 */
	public int mediaId;
	
	//Title of the app
	public String title;
	
	//short name of the app
	public String shortName;
	
	//Subtitle for the app
	public String subtitle;
	
	//Summary of the app
	public String summary;
	
	//Description of the app
	public String description;
	
	//Image downloadUrl for app
    public String downloadUrl;
    public String iconUrl;
    public String thumbnail;
    public Uri iconUri;
    
    //URL for the APP
    public String appUrl;
    
    public String iconPath;
    
    //Category of the app
    public String category;
    
    public String tagString;

    public boolean ready = false;
    
    public ProcessingMode processingMode = ProcessingMode.NONE;

    /**
     * -1 means no download has been recorded; isFirstRun treats that as a first run.
     */
    public long downloadId = -1;

    //create time
    public long createdTime;
    
    //updated time
    public long updatedTime;
    
    //locale
    public String locale;
    
    //Vendor of the app
    public String vendor;
    
    //server rank of the app
    public int rank;
    
    //visibility flag of the app
    public String visibleFlag;
    
    //enabled flag of the app
    public String enabledFlag;
    
  	public String tagList;
	
  	//Developer Name of the app
  	public String developer;
	
  	//featured flag of the app
  	public String featuredFlag;
	
    public String appType;
    
    //size of the app
    public long sizeBytes;
    
    public String packageFamily;
    
    //Rating of the app
    public String rating;
    
    //Genre of the app
    public String genre;
    
    //Bundle associated
    public String bundle;
    
    
    public String minSdkRequirement;
    
    public String packageName;
    
	public String password;
	
	public String serverUrl;
	
	public String host;
	
	//Read timeout
	public long timeoutMillis;
	
	public String label;
	public String manifestData;
    /**
     * Cache filled by the first parseManifest call on non-empty manifestData; later calls return
     * it unchanged.
     */
    private ManifestInfo manifestInfo=null;
    public boolean pinned;
	public boolean hidden;
	public String displayName;
	public String displayType;
	public boolean installed;
	public long updateTime;
	public String sourceUrl;
	public int typeCode;
	public long startTime;
	public long endTime;

	public String version;
	public String platform;
	public String status;
	public String keywords;
	public String screenshotUrl;

	/**
	 * Cache for parseWebManifest; stays null until a payload element has been read.
	 */
	private WebManifest webManifest=null;
	
	/**
	 * Filled from manifest lines; fields with no matching line keep their defaults, 0 or null.
	 */
	public class ManifestInfo {

        public int sdkVersion;
        public ArrayList<String> usesPermissions = new ArrayList<String>();
        public ArrayList<String> usesFeatures = new ArrayList<String>();
        public ArrayList<String> supportsScreens = new ArrayList<String>();
        public String appLabel;
        public String appIcon;
        public String packageName;
        public int versionCode;
        public String versionName;
    };
    
	public class WebManifest{
		public boolean removable;
		public boolean fullScreen;
	}
	
    private Pattern usesPermissionPattern = Pattern.compile("uses-permission:'(.+)'");
    private Pattern usesFeaturePattern = Pattern.compile("uses-feature:'(.+)'");
    private Pattern sdkVersionPattern = Pattern.compile("sdkVersion:'([0-9]+)'");
    private Pattern applicationPattern = Pattern.compile("application:[\\s]+label='(.+)'[\\s]+icon='(.+)'");
    /**
     * A line such as "package: name='com.example' versionCode='3' versionName='1.2'" yields
     * com.example, 3 and 1.2.
     */
    private Pattern packageInfoPattern = Pattern.compile("package:[\\s]+name='(.+)'[\\s]+versionCode='(.+)'[\\s]+versionName='(.+)'");
    private Pattern supportsScreensPattern = Pattern.compile("supports-screens:[\\s]+'(.+)'[\\s]+'(.+)'[\\s]+'(.+)'");

	/**
	 * Each '#' starts a tag that runs to the next comma: "#work,#mail" gives "work" and "mail",
	 * while "#a#b" gives the single tag "a#b".
	 */
	private Pattern tagPattern =   Pattern.compile("#([^,]*)");
     
    /**
     * Decodes &amp; before &quot;, &gt; and &lt;, so entities are decoded twice: "&amp;lt;"
     * becomes "&lt;" and then "<". A bare "amp;" also becomes "&". parseWebManifest relies on this
     * variant.
     */
    private String unescapeXmlStrict(String string){
		if(string.equals(""))
        	return string;

        // For example "&amp;quot;" first becomes "&quot;" and then a double quote.
        String s=string.replace("&apos;", "'").replace("&amp;", "&").replace("amp;", "&").replace("&quot;", "\"").replace("&gt;", ">").replace("&lt;", "<");
        return s;
    }
    
    /**
     * Decodes &amp; last, so "&amp;lt;" stays "&lt;" and is not decoded again. parseManifest
     * relies on this variant.
     */
    private String unescapeXml(String string){
        if(string.equals(""))
            return string;

        String s=string.replace("&apos;", "'").replace("&quot;", "\"").replace("&gt;", ">").replace("&lt;", "<").replace("&amp;", "&");
        return s;
    }

	public boolean isWebClip() {
		return DeviceUtils2.isNotEmpty(appType)&&appType.equals("IOS_WEB_CLIP");
	}
	
    public StoreApp() {
        super();
    }

    @Override
    public long getRetryDelayMillis() {
        // The int mediaId is widened to long and returned as the retry delay.
        return mediaId;
    }

    public ProcessingMode getProcessingMode() {
        return processingMode;
    }
    
    
	@Override
	public String getApnName() {
		return displayName;
	}

	@Override
	public boolean isRoamingAllowed() {
		return DeviceUtils2.isNotEmpty(enabledFlag)&&enabledFlag.equals("1");
	}

	@Override
	public String getApnType() {
		return null;
	}

	@Override
	public boolean isMmsEnabled() {
		// True only when typeCode is exactly 9.
		return typeCode == 9;
	}

	@Override
	public boolean isProxyEnabled() {
		return isAppStoreApp();
	}

	@Override
	public boolean equals(Object other) {
    	if(!(other instanceof StoreApp))
    		return false;

        // Equality and hashCode both use only identifier, so they stay consistent; identifier must
        // be set before either is called.
        return  ((StoreApp)other).identifier.equals(identifier);
	}

	@Override
	public long getKeepAliveMillis() {
		return 0;
	}

	@Override
	public File getCacheDirectory(Context ctx) {
		// For identifier "42" this is the cache directory's "thumb_42" entry.
		return new File(ctx.getCacheDir(), "thumb_" + getUserName()) ;
	}

	@Override
	public String getProxyHost() {
		return iconPath;
	}

	@Override
	public int hashCode() {
		return identifier.hashCode();
	}

	@Override
	public String getServerUrl() {
		return serverUrl;
	}

	@Override
	public long getConnectTimeoutMillis() {
		return 0;
	}

	@Override
	public long getReadTimeoutMillis() {
		return timeoutMillis;
	}

	@Override
	public int getMaxRetries() {
		return 0;
	}

	@Override
	public boolean isDebugMode() {
		return false;
	}

	@Override
	public String getUserName() {
		return identifier;
	}

	@Override
	public boolean isSecureConnection() {
		return isEnterpriseApp();
	}

	@Override
	public String getPassword() {
		return password;
	}

	@Override
	public String getDeviceId() {
		return summary;
	}

	@Override
	public long getSyncIntervalMillis() {
		return downloadId;
	}

	@Override
	public String getAuthToken() {
		return minSdkRequirement;
	}

	@Override
	public boolean isEnabled() {
		return DeviceUtils2.isNotEmpty(visibleFlag)&&visibleFlag.equals("1");
	}
    
    public boolean isFeatured(){
    	return DeviceUtils2.isNotEmpty(featuredFlag)&&featuredFlag.equals("1");
    }
    
    public boolean isAppStoreApp(){
    	return DeviceUtils2.isNotEmpty(appType)&&appType.equals("ANDROID_APPSTORE_APP");
    }
    
    public boolean isEnterpriseApp(){
    	return DeviceUtils2.isNotEmpty(appType)&&appType.equals("ANDROID_ENTERPRISE_APP");
    }

	@Override
	public int getPort() {
		// Install status 1, 2 and 3 map to INSTALLED, UPDATE_PENDING and HIGHER_VERSION_INSTALLED
		// ordinals; 0 and anything else map to FREE_NOT_INSTALLED.
		switch (getInstallStatus()) {
			case 1:
				return AppInstallState.INSTALLED.ordinal();
			case 2:
				return AppInstallState.UPDATE_PENDING.ordinal();
			case 3:
				return AppInstallState.HIGHER_VERSION_INSTALLED.ordinal();
			default:
				return AppInstallState.FREE_NOT_INSTALLED.ordinal();
		}
	}

	@Override
	public boolean isLoggingEnabled() {
		return isWebClip();
	}

	@Override
	public String getRegion() {
		return packageName;
	}

	@Override
	public String getLocale() {
		return locale;
	}

	@Override
	public boolean isAutoUpdate() {
		// False whenever the web manifest cannot be parsed; the second call returns the cached
		// object.
		return parseWebManifest() !=null ? parseWebManifest().fullScreen:false;
	}

	@Override
	public boolean isFirstRun() {
		if(downloadId==-1)
			return true;
		
		DownloadState downloadState=DownloadManager.getInstance().getDownloadState(downloadId);
		// Only a download that is in progress or finished counts as not first run; a missing,
		// unstarted, cancelled or failed one does.
		return downloadState==null||downloadState==DownloadState.NOT_STARTED||downloadState==DownloadState.USER_CANCELLED||downloadState==DownloadState.FAILED;
	}
	
	public Intent getLaunchIntent(){
		
		// Null when there is no package name or the package is not installed.
		if(TextUtils.isEmpty(packageName) ||!DeviceUtils2.isAppInstalled(packageName)){
			FileLogger.logWarningMessages(TAG, "Launch Intent not found for app ",packageName);
			return null;
		}else{
			return ControlApplication.getInstance().getPackageManager().getLaunchIntentForPackage(packageName);
		}
	}
    
	 /**
	  * 0 - not installed, 1 - this version installed, 2 - older version installed, 3 - higher version installed
	  */
	 public int getInstallStatus() {
	        // Stays -1 when no manifest is parsed.
	        int versionCode=-1;
	        int installStatus = 0;
	        String pkg =  null;

	        // Apps that are neither enterprise nor store apps report 0 without any package lookup.
	        if (!isEnterpriseApp()&&!isAppStoreApp()) {
	            return 0;
	        }
	        
	        // packageName must be non-null for enterprise and store apps, since trim is called on
	        // it.
	        pkg = packageName.trim();
	            if (parseManifest() != null) {
	                versionCode = parseManifest().versionCode;
	            }
	            try {
	                PackageInfo pInfo = ControlApplication.getInstance().getBroadcastManager().getPackageInfo(pkg);
	                if (pInfo != null) {
	                	if(!isAppStoreApp()){
	                		// Enterprise apps compare versions: installed 5 against manifest 7
	                		// gives 2, installed 9 gives 3, and installed 7 gives 1. With no
	                		// parsed manifest the manifest value is -1, so any non-negative
	                		// installed version gives 3.
	                		if (pInfo.versionCode < versionCode) {
	                			installStatus = 2;
	                		} else if (pInfo.versionCode > versionCode){
	                			installStatus = 3;
	                		} else {
	                			installStatus = 1;
	                		}
	                	}else {
	                		// Store apps report 1 whenever installed, without comparing versions.
	                		installStatus = 1;
	                	}
	                } else {
	                    installStatus =  0;
	                }
	            } catch (PackageManager.NameNotFoundException e) {
	                    installStatus =  0;
	            }
	            FileLogger.logDebugMessages(TAG, " Package: " + pkg + " Version:" + versionCode + " Install Status:" + installStatus);
	         return installStatus;
	    }
    
    public ManifestInfo parseManifest(){

        // The object is created before the loop, so a parse that fails partway leaves a partly
        // filled ManifestInfo cached.
        if(manifestInfo==null&&DeviceUtils2.isNotEmpty(manifestData))
        {
            String data = unescapeXml(manifestData).trim();

            String line = null;
            BufferedReader br;
            try {
                br = new BufferedReader(new StringReader(data));
                manifestInfo = new ManifestInfo();


                while (DeviceUtils2.isNotEmpty(line=br.readLine())){

                    // Each line is tested against the patterns in a fixed order, and only the
                    // first pattern that matches is recorded.
                    Matcher m = usesPermissionPattern.matcher(line);

                    if(m.find()){
                        String perm = m.group(1);
                        manifestInfo.usesPermissions.add(perm);
                    }

                    else{

                        m = usesFeaturePattern.matcher(line);

                        if(m.find()){
                            String feature = m.group(1);
                            manifestInfo.usesFeatures.add(feature);
                        }

                        else{

                            m = supportsScreensPattern.matcher(line);

                            if(m.find()){
                                manifestInfo.supportsScreens.add(m.group(1));
                                manifestInfo.supportsScreens.add(m.group(2));
                                manifestInfo.supportsScreens.add(m.group(3));
                            }

                            else{
                                m = applicationPattern.matcher(line);

                                if(m.find()){
                                    manifestInfo.appLabel = m.group(1);
                                    manifestInfo.appIcon = m.group(2);
                                }

                                else{

                                    m = packageInfoPattern.matcher(line);

                                    if(m.find()){
                                        manifestInfo.packageName = m.group(1);
                                        // A non-numeric versionCode makes parseInt throw; the
                                        // catch logs it and the fields set so far remain.
                                        manifestInfo.versionCode = Integer.parseInt(m.group(2));
                                        manifestInfo.versionName = m.group(3);
                                    }

                                    else{
                                        m = sdkVersionPattern.matcher(line);

                                        if(m.find()){
                                            manifestInfo.sdkVersion = Integer.parseInt(m.group(1));
                                        }

                                    }
                                }
                            }
                        }
                    }
                }

            } catch (Exception e) {
                FileLogger.logErrorWithDetails(TAG, e,"Unable to parse app manifest for media " + mediaId);
            }
        }

        return manifestInfo;
    }
	
	public WebManifest parseWebManifest(){

        if(webManifest==null&&DeviceUtils2.isNotEmpty(manifestData))
        {
            String data = unescapeXmlStrict(manifestData).trim();
            
            try {

            	// manifestData is read as a property list whose PayloadContent array holds
            	// dictionaries with FullScreen and IsRemovable booleans.
            	JsonObject jsonRoot = (JsonObject) PropertyListParser.parseBytes(data.getBytes());
            	ValueArray payloadArray=(ValueArray)((JsonObject)jsonRoot).get("PayloadContent");
            	BaseTextValue[] elements=payloadArray.getElements();
            	
            	for(BaseTextValue value:elements){
            		JsonObject childElement=(JsonObject)value;
            		BooleanPolicyValue boolVal=(BooleanPolicyValue)childElement.get("FullScreen");
            		BooleanPolicyValue booRemovev=(BooleanPolicyValue)childElement.get("IsRemovable");
            			// Every element replaces webManifest, so the last element's values win. A
            			// missing key throws, the catch absorbs it, and the result from an earlier
            			// element, or null, is kept.
            			webManifest = new WebManifest();
            			webManifest.fullScreen =  boolVal.boolValue();
            			webManifest.removable = booRemovev.boolValue();
            		
            	}
            	
            } catch (Exception e) {
            	FileLogger.logErrorWithDetails(TAG, e,"Exception occured while parsing web manifest Data for id "+mediaId);
            	
            }
        }

        return webManifest;
    }
    
     public List<String> getTags(){
    	List<String> tagList = new ArrayList<String>();
    	if(DeviceUtils2.isNotEmpty(tagString)){
    		Matcher m = tagPattern.matcher(tagString);
    		// tagPattern has one group, so this check always passes.
    		if (m.groupCount() > 0) {
    			while (m.find()){
    				tagList.add(m.group(1));
    			}
    		}
    	}
    	return tagList;
    }
     
     
    public boolean isRelevant(){
    	
    	try{
    		// A store app is relevant only when DeviceUtils2.isPlayStoreAvailable() returns false.
    		if(isAppStoreApp())
    			return ! DeviceUtils2.isPlayStoreAvailable();
    		
    			// Without manifest data, parseManifest returns null, so this line throws and the
    			// catch reports the app as not relevant.
    			int minSdk = parseManifest().sdkVersion;
    			
    			// A value of 0 means no sdkVersion line matched and is taken as no requirement;
    			// minSdk 30 on a device at SDK 29 returns false.
    			if((minSdk!=0)&&minSdk>Build.VERSION.SDK_INT){
    				FileLogger.logInfoMessages(TAG, "App not relevant since min sdk failed ",minSdkRequirement);
    				return false;
    			}
		
    	}catch(Exception e){
    		FileLogger.logError(TAG, e);
    		return false;
    	}
    	
		
    	return true;
    }
	
    public Intent getMarketIntent(){
    	FileLogger.logDebugMessages(TAG, "MARKET APP :market url",packageName);
    	String url = "market://details?id="+packageName;
    	return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
	}
    
}
