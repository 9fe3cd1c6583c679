/*
 * Holds the Exchange email policy for an account and exposes each setting through PolicySettings
 * getters. initialize resets the settings to defaults. applyPolicyData then finds the PolicyData
 * payload whose PayloadIdentifier is "exchange", and applyExchangePayload copies each key present
 * in it over the matching field; absent keys leave their field as it was. While parsing, identity
 * and S/MIME certificate ids are registered with the ConfigCallback2 given through
 * setCertificateStore, so that store must be set before such a payload is applied. Joined strings
 * and the trusted-certificate list build on the values initialize sets, so initialize is expected
 * to run before each apply.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.AccountConfig.CalendarSyncDays;
import unnamed.AccountConfig.CredentialType;
import unnamed.AccountConfig.PolicySettings;
import unnamed.AccountConfig.SmimeCertificateSource;
import unnamed.AccountConfig.SyncDays;
import unnamed.AccountConfig.SyncFrequency;
import unnamed.AccountConfig.Tristate;

public abstract class ExchangePolicyConfig implements PolicySettings {
    private static final String logTag = "y9";
    private String host;
    private String emailAddress;
    private boolean ssl;
    private String userName;
    private String domain;
    private boolean restrictAttachmentForwarding;
    private boolean allowOwnDomain;
    /**
     * Comma-and-space separated domains, such as "a.com, b.com"; empty after initialize.
     */
    private String otherAllowedDomainsForAttachments;
    private String otherAllowedDomains;
    private Tristate configureAutoApprove;
    private String whitelistOfAllowedDocTypes;
    private boolean restrictEmailToExternalDomains;
    private SyncDays mailSyncDays;
    private SyncDays defaultMailSyncDays;
    private CalendarSyncDays calSyncDays;
    private boolean restrictContactExport;
    private SyncFrequency syncFrequency;
    private boolean manualSyncOnRoaming;
    /**
     * Set to false only at declaration. initialize does not reset it, so a value applied earlier
     * survives a later initialize.
     */
    private boolean allowContactsCopy = false;
    private PermissionPolicy certificateAcceptPolicy;
    private String defaultSignature;
    private CredentialType authType;
    private String idCertMail;
    private boolean personalContact;
    private boolean allowWidgets;
    /**
     * Entries of the form URL|app joined by "||"; built in the trusted URL step.
     */
    private String trustedUrlSettings;
    private boolean ssoEnabledWithWorkplaceAccount;
    /**
     * Rebuilt by each applyExchangePayload call. It holds shouldEncryptHeaders, optionally
     * encryptionKey, and optionally a headers array of one-key objects.
     */
    private org.json.JSONObject headerPolicy;
    private boolean shouldEncryptHeaders;
    private boolean enableSmime;
    private SmimeCertificateSource smimeCertificateSource;
    private String smimeSigningCert;
    private String smimeEncCertId;
    /**
     * Each entry holds URL, encryption key and CRC strings, in that order. initialize creates the
     * list and parsing appends to it.
     */
    private List<TripleString> smimeTrustedCertificates;
    private boolean alwaysSignOutgoingMails;
    private String disallowedDomainsForUnencryptedMessage;
    private boolean applyTripleWrapping;
    private boolean allowSmimeControlsCustomization;
    private boolean validateEmailServerCertificate;
    private List<TripleString> emailPinnedCertificates;
    private boolean logonHoursEnabled;
    /**
     * Set to -1 by initialize and replaced only by a numeric payload value.
     */
    private int logonHoursSettingType ;
    /**
     * This field and the two after it are not reset by initialize. They change only when the
     * payload carries UseSSO, ClientId or resourceEndpoint.
     */
    private boolean useSso ;
    private String clientId;
    private String resourceEndpoint;

    private String headerEncryptionKey;
    /**
     * Receives certificate registrations during parsing; null until setCertificateStore is called.
     */
    private ConfigCallback2 certificateStore;

    /**
     * Applies one payload key by key. Booleans are overwritten only when isSet is true and
     * integers only when isNumeric is true, so a present but unset value leaves the field
     * unchanged. A null payload changes nothing.
     */
    private void applyExchangePayload(JsonObject payload) {
        if (payload != null) {
            // An absent key leaves host at its earlier value; every key below behaves the same
            // way.
            if (payload.get("Host") != null) {
                DecodedText hostString = (DecodedText) payload.get("Host");
                if (hostString != null) {
                    host = hostString.getValue();
                }
            }
            if (payload.get("EmailAddress") != null) {
                DecodedText emailAddressString = (DecodedText) payload.get("EmailAddress");
                if (emailAddressString != null) {
                    emailAddress = emailAddressString.getValue();
                }
            }
            if (payload.get("SSL") != null) {
                BooleanPolicyValue sslBoolean = (BooleanPolicyValue) payload.get("SSL");
                if (sslBoolean != null && sslBoolean.isSet()) {
                    ssl = sslBoolean.getBoolean();
                }
            }
            if (payload.get("UserName") != null) {
                DecodedText userNameString = (DecodedText) payload.get("UserName");
                if (userNameString != null) {
                    userName = userNameString.getValue();
                }
            }
            if (payload.get("domain") != null) {
                DecodedText domainString = (DecodedText) payload.get("domain");
                if (domainString != null) {
                    domain = domainString.getValue();
                }
            }
            if (payload.get("restrictAttachmentForwarding") != null) {
                BooleanPolicyValue restrictAttBoolean = (BooleanPolicyValue) payload.get("restrictAttachmentForwarding");
                if (restrictAttBoolean != null && restrictAttBoolean.isSet()) {
                    restrictAttachmentForwarding = restrictAttBoolean.getBoolean();
                }
            }
            if (payload.get("allowOwnDomain") != null) {
                BooleanPolicyValue allowOwnDomainBoolean = (BooleanPolicyValue) payload.get("allowOwnDomain");
                if (allowOwnDomainBoolean != null && allowOwnDomainBoolean.isSet()) {
                    allowOwnDomain = allowOwnDomainBoolean.getBoolean();
                }
            }
            if (payload.get("otherAllowedDomainsForAttachments") != null) {
                ValueArray otherStringArray = (ValueArray) payload
                        .get("otherAllowedDomainsForAttachments");
                if (otherStringArray != null) {
                    // Joins the elements by prefixing ", " to each one, then strips the leading
                    // separator. Starting from "" with a.com and b.com gives ", a.com, b.com",
                    // then "a.com, b.com". The loop appends to the current value, so a field not
                    // reset by initialize grows the older list.
                    for (BaseTextValue string : otherStringArray.getElements()) {
                        otherAllowedDomainsForAttachments = otherAllowedDomainsForAttachments + ", " + ((DecodedText) string).getValue();
                    }
                    // With no elements the string is left as it was and nothing is stripped.
                    if (otherAllowedDomainsForAttachments.startsWith(", ")) {
                        otherAllowedDomainsForAttachments = otherAllowedDomainsForAttachments
                                .substring(2);
                    }
                }
            }
            if (payload.get("otherAllowedDomains") != null) {
                ValueArray otherStringArray = (ValueArray) payload
                        .get("otherAllowedDomains");
                if (otherStringArray != null) {
                    // Same join-and-strip as the attachment domains.
                    for (BaseTextValue string : otherStringArray.getElements()) {
                        otherAllowedDomains = otherAllowedDomains + ", " + ((DecodedText) string).getValue();
                    }
                    if (otherAllowedDomains.startsWith(", ")) {
                        otherAllowedDomains = otherAllowedDomains
                                .substring(2);
                    }
                }
            }
            if (payload.get("ConfigureAutoApprove") != null) {
                DecodedText configureAutoApproveString = (DecodedText) payload
                        .get("ConfigureAutoApprove");
                if (configureAutoApproveString != null) {
                    // The text is mapped through Tristate.fromString; the field is NO after
                    // initialize.
                    configureAutoApprove = Tristate
                            .fromString(configureAutoApproveString.getValue());
                }
            }
            if (payload.get("whitelistOfAllowedDocTypes") != null) {
                ValueArray whitelistedDocsArray = (ValueArray) payload
                        .get("whitelistOfAllowedDocTypes");
                if (whitelistedDocsArray != null) {
                    // Same join-and-strip as the domain lists, applied to document types.
                    for (BaseTextValue arrayItem : whitelistedDocsArray.getElements()) {
                        whitelistOfAllowedDocTypes = whitelistOfAllowedDocTypes + ", "
                                + ((DecodedText) arrayItem).getValue();
                    }
                    if (whitelistOfAllowedDocTypes.startsWith(", ")) {
                        whitelistOfAllowedDocTypes = whitelistOfAllowedDocTypes
                                .substring(2);
                    }
                }
            }

            if (payload.get("restrictEmailToExternalDomains") != null) {
                final BooleanPolicyValue restrictToExternal = (BooleanPolicyValue) payload
                        .get("restrictEmailToExternalDomains");
                if (restrictToExternal != null && restrictToExternal.isSet()) {
                    restrictEmailToExternalDomains = restrictToExternal.getBoolean();
                }
            }
            if (payload.get("mailSyncDays") != null) {
                // The day count is read as a number and turned into decimal text, so 30 becomes
                // "30", because SyncDays.fromString takes a string. DEFAULT_MAIL_SYNC_DAYS is
                // passed as its second argument.
                BooleanPolicyValue mailSyncDaysString = (BooleanPolicyValue) payload
                        .get("mailSyncDays");
                if (mailSyncDaysString != null) {
                    mailSyncDays = SyncDays.fromString(
                            Integer.toString(mailSyncDaysString.getInt()), PolicySettings.DEFAULT_MAIL_SYNC_DAYS);
                }
            }

            if (payload.get("defaultMailSyncDays") != null) {
                BooleanPolicyValue defaultMailSyncDaysString = (BooleanPolicyValue) payload.get("defaultMailSyncDays");
                if (defaultMailSyncDaysString != null) {
                    // Same number-to-text conversion, with DEFAULT_SYNC_DAYS as the second
                    // argument.
                    defaultMailSyncDays = SyncDays.fromString(Integer.toString(defaultMailSyncDaysString.getInt()), PolicySettings.DEFAULT_SYNC_DAYS);
                }
            }

            if (payload.get("calSyncDays") != null) {
                BooleanPolicyValue calSyncDaysString = (BooleanPolicyValue) payload
                        .get("calSyncDays");
                if (calSyncDaysString != null) {
                    // Same number-to-text conversion, with no second argument.
                    calSyncDays = CalendarSyncDays.fromString(Integer.toString(calSyncDaysString
                            .getInt()));
                }
            }

            if (payload.get("syncFreq") != null) {
                DecodedText syncFreqString = (DecodedText) payload
                        .get("syncFreq");
                if (syncFreqString != null) {
                    // The frequency text goes through SyncFrequency.translate; it is PUSH after
                    // initialize.
                    syncFrequency = SyncFrequency.translate(syncFreqString
                            .getValue());
                }
            }
            // Headers
            try {
				// headerPolicy is replaced on every call, so headers from an earlier payload never
				// carry over.
				headerPolicy = new org.json.JSONObject();
                BooleanPolicyValue shouldEncryptObjItem = (BooleanPolicyValue) payload
                        .get("shouldEncryptHeaders");
                boolean shouldEncrypt = false;
                // Unlike the other booleans there is no isSet check: an absent key simply means
                // false.
                if (shouldEncryptObjItem != null) {
                    shouldEncrypt = shouldEncryptObjItem.getBoolean();
                }
                this.shouldEncryptHeaders = shouldEncrypt;
                // The flag is written even when false, so the policy object always contains
                // shouldEncryptHeaders.
                headerPolicy.put("shouldEncryptHeaders", shouldEncrypt);
                // The encryption key is read only when encryption is on. It is stored both in the
                // field and in the policy object.
                if (shouldEncryptHeaders) {
                    headerEncryptionKey = ((DecodedText) payload
                            .get("headerEncryptionKey")).getValue();
                    headerPolicy.put("encryptionKey", headerEncryptionKey);
                }
                if (payload.get("configuredAdditionalActiveSyncHttpHeaders") != null) {
                    BooleanPolicyValue boolVal = (BooleanPolicyValue) payload
                            .get("configuredAdditionalActiveSyncHttpHeaders");
                    // Headers are collected only when the flag is present, set and true. Otherwise
                    // the policy has no headers entry.
                    if (boolVal != null && boolVal.isSet() && boolVal.getBoolean() == true) {
                        ValueArray httpHeadersJson = (ValueArray) payload
                                .get("configuredActiveSyncHTTPHeader");
                        org.json.JSONArray jsonArray = new org.json.JSONArray();
                        for (BaseTextValue itemVal :  httpHeadersJson.getElements()) {
                            JsonObject httpItemVal = (JsonObject) itemVal;
                            DecodedText httpHeaderName = (DecodedText) httpItemVal
                                    .get("httpHeaderName");
                            DecodedText httpHeaderValue = (DecodedText) httpItemVal
                                    .get("httpHeaderValue");
                            // Each header becomes its own single-key object, kept in payload
                            // order. For example, name X-A with value 1 gives {"X-A":"1"}.
                            org.json.JSONObject jsonObj = new org.json.JSONObject().put(httpHeaderName.getValue(), httpHeaderValue.getValue());
                            jsonArray.put(jsonObj);
                        }
                        headerPolicy.put("headers", jsonArray);
                    }
                }
            } catch (org.json.JSONException e) {
                // A JSONException from put stops the remaining header steps but not the parsing
                // below. headerPolicy keeps whatever was put before the error.
                FileLogger.logErrorWithDetails(logTag, e, "Error parsing additional HTTP request headers");
            }

            if (payload.get("manualSyncOnRoaming") != null) {
                BooleanPolicyValue manualSyncOnRoamingBoolean =
                        (BooleanPolicyValue) payload
                                .get("manualSyncOnRoaming");
                if (manualSyncOnRoamingBoolean != null && manualSyncOnRoamingBoolean.isSet()) {
                    manualSyncOnRoaming = manualSyncOnRoamingBoolean.getBoolean();
                }
            }
            if (payload.get("restrictContactExport") != null) {
                BooleanPolicyValue restrictBoolean = (BooleanPolicyValue) payload.get
                        ("restrictContactExport");
                if (restrictBoolean != null && restrictBoolean.isSet()) {
                    restrictContactExport = restrictBoolean.getBoolean();
                }
            }
            if (payload.get("acceptAllCertificates") != null) {
                BooleanPolicyValue allowCertBoolean = (BooleanPolicyValue) payload
                        .get("acceptAllCertificates");
                // Only a numeric value is mapped. A value equal to PROMPT's or REJECT_ALL's picks
                // that policy; any other number, for example one matching neither, yields
                // ACCEPT_ALL.
                if (allowCertBoolean != null && allowCertBoolean.isNumeric()) {
                    if (allowCertBoolean.getInt() == PermissionPolicy.PROMPT.getValue()) {
                        certificateAcceptPolicy = PermissionPolicy.PROMPT;
                    } else if (allowCertBoolean.getInt() == PermissionPolicy.REJECT_ALL.getValue()) {
                        certificateAcceptPolicy = PermissionPolicy.REJECT_ALL;
                    } else {
                        certificateAcceptPolicy = PermissionPolicy.ACCEPT_ALL;
                    }
                }
            }

            if (payload.get("defaultSignature") != null) {
                DecodedText signString = (DecodedText) payload.get("defaultSignature");
                if (signString != null) {
                    defaultSignature = signString.getValue();
                }
            }
            // Parsed before idCertMail so the registration check below sees this payload's auth
            // type rather than the earlier one.
            if (payload.get("authType") != null) {
                DecodedText authTypeString = (DecodedText) payload.get("authType");
                if (authTypeString != null) {
                    authType = CredentialType.fromString(authTypeString.getValue());
                }
            }
            if (payload.get("idCertMail") != null) {
                DecodedText idCertMailString = (DecodedText) payload.get("idCertMail");
                if (idCertMailString != null) {
                    idCertMail = idCertMailString.getValue();
                    // The identity certificate is registered only for CERTIFICATE or
                    // PASSWORD_AND_CERTIFICATE auth; the id itself is stored either way.
                    if (AccountConfig.CredentialType.CERTIFICATE.equals(authType) || AccountConfig.CredentialType.PASSWORD_AND_CERTIFICATE
                            .equals(authType)) {
                        certificateStore.registerCertificate(new CertData(idCertMail, CertData
                                .CertSource.CERT_SOURCE_CE), "SECURE_EMAIL");
                    }
                }
            }
            if (payload.get("personalContact") != null) {
                BooleanPolicyValue personalContactBoolean =
                        (BooleanPolicyValue) payload
                                .get("personalContact");
                if (personalContactBoolean != null && personalContactBoolean.isSet()) {
                    personalContact = personalContactBoolean.getBoolean();
                }
            }
            if (payload.get("allowContactsCopy") != null) {
                BooleanPolicyValue allowContactsCopyBoolean =
                        (BooleanPolicyValue) payload
                                .get("allowContactsCopy");
                if (allowContactsCopyBoolean != null && allowContactsCopyBoolean.isSet()) {
                    allowContactsCopy = allowContactsCopyBoolean.getBoolean();
                }
            }
            if (payload.get("allowWidgets") != null) {
                BooleanPolicyValue allowWidgetsBoolean =
                        (BooleanPolicyValue) payload
                                .get("allowWidgets");
                if (allowWidgetsBoolean != null && allowWidgetsBoolean.isSet()) {
                    allowWidgets = allowWidgetsBoolean.getBoolean();
                }
            }

            if (payload.get("ssoEnabledWithWorkplaceAccount") != null) {
                BooleanPolicyValue sso = (BooleanPolicyValue) payload.get("ssoEnabledWithWorkplaceAccount");
                if (sso != null && sso.isSet()) {
                    ssoEnabledWithWorkplaceAccount = sso.getBoolean();
                }
            }

            // Parsed before the signing and encryption cert ids because their registration depends
            // on this flag.
            if (payload.get("enableSmime") != null) {
                BooleanPolicyValue smimeVal = (BooleanPolicyValue) payload.get("enableSmime");
                if (smimeVal != null && smimeVal.isSet()) {
                    enableSmime = smimeVal.getBoolean();
                }
            }

            if (payload.get("smimeCertificateSource") != null) {
                DecodedText smimeCertificateSourceStr = (DecodedText) payload.get("smimeCertificateSource");
                if (smimeCertificateSourceStr != null) {
                    smimeCertificateSource = SmimeCertificateSource.fromString(smimeCertificateSourceStr.getValue());
                }
            }
            if (payload.get("smimeSigningCert") != null) {
                DecodedText smimeSigningCertString = (DecodedText) payload.get("smimeSigningCert");
                if (smimeSigningCertString != null) {
                    smimeSigningCert = smimeSigningCertString.getValue();
                    if (enableSmime) {
                        // Registered under the signing label only while S/MIME is enabled; the id
                        // is kept regardless.
                        certificateStore.registerCertificate(new CertData(smimeSigningCert, CertData
                                .CertSource.CERT_SOURCE_CE), "SECURE_EMAIL_SMIME_SIGNING");
                    }
                }
            }
            if (payload.get("smimeEncCertId") != null) {
                DecodedText smimeEncCertIdString = (DecodedText) payload.get("smimeEncCertId");
                if (smimeEncCertIdString != null) {
                    smimeEncCertId = smimeEncCertIdString.getValue();
                    if (enableSmime) {
                        // Same as the signing certificate, but under the encryption label.
                        certificateStore.registerCertificate(new CertData(smimeEncCertId, CertData
                                .CertSource.CERT_SOURCE_CE), "SECURE_EMAIL_SMIME_ENC");
                    }
                }
            }
            // Each entry appends a URL, key and CRC triple to the list created by initialize.
            // Without an initialize in between, trusted certificates accumulate across calls.
            if (payload.get("smimeTrustedCertificate") != null) {
                ValueArray smimeArray = (ValueArray) payload.get("smimeTrustedCertificate");
                for (BaseTextValue item : smimeArray.getElements()) {
                    JsonObject certObject = (JsonObject) item;
                    String smimeTrustedCertificatesCertUrl =
                            ((DecodedText) certObject.get("smimeTrustedCertificateURL")).getValue();
                    String smimeTrustedCertificatesEncryptionKey =
                            ((DecodedText) certObject.get("smimeTrustedCertificateEncryptionKey")).getValue();
                    String smimeTrustedCertificatesCrc =
                            ((DecodedText) certObject.get("smimeTrustedCertificateCrc")).getValue();

                    TripleString item1 = new TripleString(smimeTrustedCertificatesCertUrl, smimeTrustedCertificatesEncryptionKey, smimeTrustedCertificatesCrc);

                    smimeTrustedCertificates.add(item1);
                }
            }

            if (payload.get("alwaysSignOutgoingMails") != null) {
                BooleanPolicyValue alwaysSignVal = (BooleanPolicyValue) payload.get("alwaysSignOutgoingMails");
                if (alwaysSignVal != null && alwaysSignVal.isSet()) {
                    alwaysSignOutgoingMails = alwaysSignVal.getBoolean();
                }
            }

            if (payload.get("disallowedDomainsForUnencryptedMessage") != null) {
                // Stored as the raw text, without splitting it into domains.
                DecodedText disallowedDomainsForUnencryptedMessageVal = (DecodedText) payload.get("disallowedDomainsForUnencryptedMessage");
                if (disallowedDomainsForUnencryptedMessageVal != null) {
                    disallowedDomainsForUnencryptedMessage = disallowedDomainsForUnencryptedMessageVal.getValue();
                }
            }

            if (payload.get("applyTripleWrappingOfMessage") != null) {
                BooleanPolicyValue applyTripleWrappingVal = (BooleanPolicyValue) payload.get("applyTripleWrappingOfMessage");
                if (applyTripleWrappingVal != null && applyTripleWrappingVal.isSet()) {
                    applyTripleWrapping = applyTripleWrappingVal.getBoolean();
                }
            }

            if (payload.get("allowSmimeControlsCustomizationPerMessage") != null) {
                BooleanPolicyValue allowSmimeControlsCustomizationVal = (BooleanPolicyValue) payload.get("allowSmimeControlsCustomizationPerMessage");
                if (allowSmimeControlsCustomizationVal != null && allowSmimeControlsCustomizationVal.isSet()) {
                    allowSmimeControlsCustomization = allowSmimeControlsCustomizationVal.getBoolean();
                }
            }

            if (payload.get("configureTrustedURLsForAndroid") != null) {
                BooleanPolicyValue configureTrustedURLsForAndroidVal = (BooleanPolicyValue) payload.get("configureTrustedURLsForAndroid");
                if (configureTrustedURLsForAndroidVal != null && configureTrustedURLsForAndroidVal.isSet()) {
                    // Settings are rebuilt only when the flag is set and true and
                    // TrustedURLSettings is present. Otherwise trustedUrlSettings keeps its
                    // earlier value.
                    if (configureTrustedURLsForAndroidVal.getBoolean() && payload.get("TrustedURLSettings") != null) {
                        ValueArray values = (ValueArray)payload
                                .get("TrustedURLSettings");
                        StringBuffer mordernApps = new StringBuffer();
                        if (values != null) {
                            for (BaseTextValue obj : values.getElements()) {
                                JsonObject eachObj = (JsonObject) obj;
                                DecodedText trustedURL = (DecodedText) eachObj.get("TrustedURL");
                                DecodedText appsForOpeningTheURL = (DecodedText) eachObj.get("AppForOpeningTheURL");

                                if(trustedURL != null) {
                                    // Builds "URL|app" entries joined by "||", writing a single
                                    // space when no app is given and skipping entries without a
                                    // URL. For (u1, app1) and (u2, none) the result is
                                    // "u1|app1||u2| ". The DecodedText objects are appended
                                    // directly, so their toString form lands in the string.
                                    if(mordernApps.length() > 0) {
                                        mordernApps.append("||");
                                    }
                                    mordernApps.append(trustedURL).append("|");
                                    if(appsForOpeningTheURL != null && appsForOpeningTheURL.toString().length() > 0) {
                                        mordernApps.append(appsForOpeningTheURL);
                                    }
                                    else {
                                        mordernApps.append(" ");
                                    }
                                }
                            }

                            trustedUrlSettings = mordernApps.toString();
                        }
                    }
                }
            }

            if (payload.get("validateEmailServerCertificate") != null) {
                BooleanPolicyValue validateEmailServerCertificatevalue = (BooleanPolicyValue) payload.get("validateEmailServerCertificate");
                if (validateEmailServerCertificatevalue != null && validateEmailServerCertificatevalue.isSet()) {
                    validateEmailServerCertificate = validateEmailServerCertificatevalue.getBoolean();
                }
            }

            if (payload.get("emailPinnedCertificate") != null) {
                ValueArray emailPinnedCertificateArray = (ValueArray) payload.get("emailPinnedCertificate");
                if (emailPinnedCertificateArray != null) {
                    // A fresh list replaces the old one whenever the key is present, unlike the
                    // S/MIME trusted list, which accumulates.
                    emailPinnedCertificates = new ArrayList<>();
                    for (BaseTextValue item : emailPinnedCertificateArray.getElements()) {
                        JsonObject emailPinnedCertificateObject = (JsonObject) item;
                        DecodedText emailPinnedCertURL =
                                (DecodedText) emailPinnedCertificateObject.get("emailPinnedCertURL");
                        DecodedText emailPinnedCertEncryptionKey =
                                (DecodedText) emailPinnedCertificateObject.get("emailPinnedCertEncryptionKey");
                        DecodedText emailPinnedCertCrc =
                                (DecodedText) emailPinnedCertificateObject.get("emailPinnedCertCrc");
                        // An entry is kept only when URL, key and CRC are all present; any other
                        // entry is dropped silently.
                        if (emailPinnedCertURL != null && emailPinnedCertEncryptionKey != null && emailPinnedCertCrc != null) {

                            emailPinnedCertificates.add(new TripleString(emailPinnedCertURL.toString(), emailPinnedCertEncryptionKey.toString(),
                                    emailPinnedCertCrc.toString()));
                        }
                    }
                }
            }
            if (payload.get("logonHoursEnabled") != null) {
                BooleanPolicyValue logonHoursEnabledBoolean =
                        (BooleanPolicyValue) payload
                                .get("logonHoursEnabled");
                if (logonHoursEnabledBoolean != null && logonHoursEnabledBoolean.isSet()) {
                    logonHoursEnabled = logonHoursEnabledBoolean.getBoolean();
                }
            }
            if (payload.get("logonHoursSettingType") != null) {
                BooleanPolicyValue logonHoursSettingTypeIntVal =
                        (BooleanPolicyValue) payload
                                .get("logonHoursSettingType");
                // Only numeric values are taken; otherwise the field stays at -1 from initialize.
                if (logonHoursSettingTypeIntVal != null  && logonHoursSettingTypeIntVal.isNumeric()) {
                    logonHoursSettingType = logonHoursSettingTypeIntVal.getInt();
                }
            }

            if (payload.get("UseSSO") != null) {
                BooleanPolicyValue useSSO = (BooleanPolicyValue) payload
                        .get("UseSSO");
                if (useSSO != null && useSSO.isSet()) {
                    useSso = useSSO.getBoolean();
                }
            }
            if (payload.get("ClientId") != null) {
                DecodedText clientIdVal = (DecodedText) payload.get("ClientId");
                if (clientIdVal != null) {
                    clientId = clientIdVal.getValue();
                }
            }
            if (payload.get("resourceEndpoint") != null) {
                DecodedText resourceEndpointVal = (DecodedText) payload.get("resourceEndpoint");
                if (resourceEndpointVal != null) {
                    resourceEndpoint = resourceEndpointVal.getValue();
                }
            }
        }
    }

    /**
     * Walks the PolicyData array in order and applies only the first payload whose
     * PayloadIdentifier is exactly "exchange"; later matches are ignored. It returns true whether
     * or not a match was found, and logs toString only when none was. The casts expect topValue to
     * be an object whose PolicyData is an array.
     */
    @Override
    public boolean applyPolicyData(Context context, BaseTextValue topValue) {
        JsonObject rootObject = (JsonObject) topValue;
        BaseTextValue payloadsVal = rootObject.get("PolicyData");
        ValueArray payloadsArray = (ValueArray) payloadsVal;

        for (BaseTextValue payloadObj : payloadsArray.getElements()) {
            JsonObject payload = (JsonObject) payloadObj;
            // Payloads without an identifier are skipped.
            DecodedText identifier = (DecodedText) payload.get("PayloadIdentifier");
            if (identifier != null && "exchange".equals(identifier.getValue())) {
                FileLogger.logDebugMessages(logTag, identifier.getValue() + " payload found.");
                applyExchangePayload(payload);
                return true;
            }
        }
        FileLogger.logDebugMessages(logTag, this.toString());
        return true;
    }

    /**
     * Resets settings to defaults. Booleans go to false except personalContact, allowWidgets and
     * allowSmimeControlsCustomization, which go to true. host, emailAddress, userName and domain
     * become null, other strings become "", and both certificate lists become new empty lists.
     * allowContactsCopy, useSso, clientId, resourceEndpoint, headerPolicy and the header
     * encryption fields are left untouched.
     */
    @Override
    public void initialize() {
        host = null;
        emailAddress = null;
        ssl = false;
        userName = null;
        domain = null;
        restrictAttachmentForwarding = false;
        allowOwnDomain = false;
        otherAllowedDomainsForAttachments = "";
        otherAllowedDomains = "";
        configureAutoApprove = Tristate.NO;
        whitelistOfAllowedDocTypes = "";
        restrictEmailToExternalDomains = false;
        mailSyncDays = DEFAULT_MAIL_SYNC_DAYS;
        defaultMailSyncDays = DEFAULT_SYNC_DAYS;
        calSyncDays = DEFAULT_CAL_SYNC_DAYS;
        restrictContactExport = false;
        syncFrequency = SyncFrequency.PUSH;
        manualSyncOnRoaming = false;
        certificateAcceptPolicy = PermissionPolicy.ACCEPT_ALL;
        defaultSignature = "";
        authType = DEFAULT_AUTH_TYPE;
        idCertMail = "";
        personalContact = true;
        this.allowWidgets = true;
        this.trustedUrlSettings = "";
        ssoEnabledWithWorkplaceAccount = false;
        enableSmime = false;
        smimeCertificateSource = DEFAULT_SMIME_CERTIFICATE_SOURCE;
        smimeSigningCert = "";
        smimeEncCertId = "";
        smimeTrustedCertificates = new ArrayList<>();
        alwaysSignOutgoingMails = false;
        disallowedDomainsForUnencryptedMessage = "";
        applyTripleWrapping = false;
        allowSmimeControlsCustomization = true;
        validateEmailServerCertificate = false;
        emailPinnedCertificates = new ArrayList<>();
        logonHoursEnabled = false;
        logonHoursSettingType = -1;
    }

    @Override
    public boolean getUseSso() {
        // False until a UseSSO value is applied; initialize does not reset it.
        return useSso;
    }

    @Override
    public String getClientId() {
        return clientId;
    }

    @Override
    public boolean getLogonHoursEnabled() {
        return logonHoursEnabled;
    }

    @Override
    public int getLogonHoursSettingType() {
        // -1 unless a numeric value was applied since initialize.
        return logonHoursSettingType;
    }

    @Override
    public List<TripleString> getEmailPinnedCertificates() {
        // Returns the field itself, so changes made by the caller affect this config.
        return emailPinnedCertificates;
    }

    @Override
    public boolean getValidateEmailServerCertificate() {
        return validateEmailServerCertificate;
    }

    @Override
    public boolean getAllowSmimeControlsCustomization() {
        return allowSmimeControlsCustomization;
    }

    @Override
    public boolean getApplyTripleWrapping() {
        return applyTripleWrapping;
    }

    @Override
    public String getDisallowedDomainsForUnencryptedMessage() {
        return disallowedDomainsForUnencryptedMessage;
    }

    /**
     * Must be called before applying a payload whose auth type or S/MIME settings cause
     * certificate registration; all registrations go to this store.
     */
    public void setCertificateStore(ConfigCallback2 certSource) {
        this.certificateStore = certSource;
    }

    @Override
    public boolean getAlwaysSignOutgoingMails() {
        return alwaysSignOutgoingMails;
    }

    @Override
    public List<TripleString> getSmimeTrustedCertificates() {
        // Returns the internal list, which grows as payloads are applied.
        return smimeTrustedCertificates;
    }

    @Override
    public SmimeCertificateSource getSmimeCertificateSource() {
        return smimeCertificateSource;
    }

    @Override
    public String getSmimeSigningCert() {
        return smimeSigningCert;
    }

    @Override
    public String getSmimeEncCertId() {
        return smimeEncCertId;
    }

    @Override
    public boolean getEnableSmime() {
        return enableSmime;
    }

    @Override
    public boolean getSsoEnabledWithWorkplaceAccount() {
        return ssoEnabledWithWorkplaceAccount;
    }

    @Override
    public String getTrustedUrlSettings() {
        // "URL|app" entries separated by "||", or "" after initialize.
        return trustedUrlSettings;
    }

    @Override
    public boolean getAllowWidgets() {
        return allowWidgets;
    }

    @Override
    public boolean getAllowContactsCopy() {
        return allowContactsCopy;
    }

    @Override
    public boolean getPersonalContact() {
        return personalContact;
    }

    @Override
    public String getIdCertMail() {
        return idCertMail;
    }

    @Override
    public AccountConfig.CredentialType getAuthType() {
        // DEFAULT_AUTH_TYPE after initialize; otherwise CredentialType.fromString of the payload
        // text.
        return authType;
    }

    @Override
    public String getDefaultSignature() {
        return defaultSignature;
    }

    @Override
    public PermissionPolicy getCertificateAcceptPolicy() {
        // ACCEPT_ALL unless a numeric payload value matched PROMPT or REJECT_ALL.
        return certificateAcceptPolicy;
    }

    @Override
    public boolean getManualSyncOnRoaming() {
        return manualSyncOnRoaming;
    }

    @Override
    public String getOtherAllowedDomainsForAttachments() {
        return otherAllowedDomainsForAttachments;
    }

    @Override
    public String getOtherAllowedDomains() {
        return otherAllowedDomains;
    }

    @Override
    public Tristate getConfigureAutoApprove() {
        return configureAutoApprove;
    }

    @Override
    public String getWhitelistOfAllowedDocTypes() {
        return whitelistOfAllowedDocTypes;
    }

    @Override
    public boolean getRestrictEmailToExternalDomains() {
        return restrictEmailToExternalDomains;
    }

    @Override
    public SyncDays getMailSyncDays() {
        return mailSyncDays;
    }

    @Override
    public SyncDays getDefaultMailSyncDays() {
        return defaultMailSyncDays;
    }

    @Override
    public CalendarSyncDays getCalSyncDays() {
        return calSyncDays;
    }

    @Override
    public boolean getRestrictContactExport() {
        return restrictContactExport;
    }

    @Override
    public boolean getRestrictAttachmentForwarding() {
        return restrictAttachmentForwarding;
    }

    @Override
    public boolean getAllowOwnDomain() {
        return allowOwnDomain;
    }

    @Override
    public SyncFrequency getSyncFrequency() {
        return syncFrequency;
    }

    @Override
    public String getHost() {
        return host;
    }

    @Override
    public String getEmailAddress() {
        return emailAddress;
    }

    @Override
    public boolean getSsl() {
        return ssl;
    }

    @Override
    public String getUsername() {
        return userName;
    }

    @Override
    public String getDomain() {
        return domain;
    }

    @Override
    public JSONObject getHeaderPolicy() {
        // Null until the first payload is applied, since initialize does not create it.
        return headerPolicy;
    }

    @Override
    public String getResourceEndpoint() {
        // Null until a payload carries resourceEndpoint; not reset by initialize.
        return resourceEndpoint;
    }
}
