package unnamed;

import java.util.HashMap;

/**
 * Maps each numeric enrollment state code to its name. Codes are not contiguous and are not added
 * in numeric order. A HashMap keeps no order anyway, so sort the keys if states must be listed in
 * sequence.
 */
public class EnrollmentStatus {

	/**
	 * Enrollment state names keyed by state code.
	 */
	public static final HashMap<Integer, String> STATE_NAMES = new HashMap<Integer, String>();

	static {
		// -1 is the only negative code; every other state uses a positive code.
		STATE_NAMES.put(-1, "INITIAL");

		STATE_NAMES.put(1, "ANALYSE_DATA_AVAILABILITY");

		STATE_NAMES.put(2, "AMAPI_SETUP_ACTION_WAIT");

		STATE_NAMES.put(10, "SHOW_ENROLLMENT_INSTRUCTION");

		STATE_NAMES.put(15, "SCAN_QR_CODE");

		STATE_NAMES.put(20, "GET_MAAS_CENTRAL");

		STATE_NAMES.put(30, "DOWNLOAD_BRANDING");

		STATE_NAMES.put(31, "DOWNLOAD_PINNING_CERTS_AFTER_PO_CREATION");

		STATE_NAMES.put(32, "DOWNLOAD_BRANDING_AFTER_PO_CREATION");
		STATE_NAMES.put(35, "INITIATE_ZERO_TOUCH");
		STATE_NAMES.put(40, "GET_AUTH_TYPE");

		STATE_NAMES.put(45, "AMAPI_SHOW_DEVICE_SETTINGS");

		STATE_NAMES.put(50, "CREATE_WORK_PROFILE");

		/* Generate CSN */
		STATE_NAMES.put(60, "GENERATE_CSN");

		/* Device name prompt */
		STATE_NAMES.put(65, "PROMPT_DEVICE_NAME");

		/* Authenticate user */
		STATE_NAMES.put(70, "AUTHENTICATE");

		/* Web authentication */
		STATE_NAMES.put(75, "WEB_AUTH_DECISION");
		// Each code must stay unique: a second put with an existing key silently replaces the
		// earlier name. 77 is added after 80 but sorts before it.
		STATE_NAMES.put(80, "WEB_AUTH");
		STATE_NAMES.put(77, "CCT_WEB_AUTH");

		/* Get registration parameters */
		STATE_NAMES.put(90, "GET_REG_PARAMS");

		/* Obtain the enrollment steps */
		STATE_NAMES.put(100, "GET_ENROLLMENT_STEPS");

		/* Show End User License Agreement */
		STATE_NAMES.put(110, "SHOW_IBM_EULA");

		/* Prepare the device certificate signing request */
		STATE_NAMES.put(120, "DEVICE_CSR_DETAILS");

		/* Obtain the device certificate */
		STATE_NAMES.put(130, "DEVICE_CERT");

		/* Register */
		STATE_NAMES.put(140, "REGISTER");

		/* Acquiring device authorization token */
		STATE_NAMES.put(150, "ACQUIRE_DEVICE_AUTH");

		/* FCM registration */
		STATE_NAMES.put(160, "FCM_REGISTRATION");

		/* Download managed device persona MDM policy. */
		STATE_NAMES.put(170, "DOWNLOAD_PERSONA_POLICY");

		/* Show custom EULA */
		STATE_NAMES.put(180, "SHOW_CUSTOMER_EULA");

		STATE_NAMES.put(190, "END_USER_CONFIRMATION");

		/* Device admin step */
		STATE_NAMES.put(200, "PROMPT_DEVICE_ADMIN");

		STATE_NAMES.put(210, "ACTIVATE_KPE");

		/* Multi-OEM activation */
		STATE_NAMES.put(220, "ACTIVATE_MULTI_OEM");

		STATE_NAMES.put(300, "GRANT_RUNTIME_PERMISSIONS");

		STATE_NAMES.put(305, "CREATE_NOTIFICATION_CHANNEL");

		/* Activate customer managed configurations */
		STATE_NAMES.put(310, "ACTIVATE_MANAGED_CONFIGURATIONS");

		STATE_NAMES.put(320, "GOOGLE_ATTESTATION");

		STATE_NAMES.put(350, "ENSURE_WORKING_ENVIRONMENT");

		STATE_NAMES.put(351, "ENSURE_WORKING_ENVIRONMENT_FOR_ATTESTATION");

		STATE_NAMES.put(360, "GENERATE_GOOGLE_AUTH_TOKEN");

		/* Add Google Account. */
		STATE_NAMES.put(370, "ADD_GOOGLE_ACCOUNT");

		/* Verify GSuite Google User */
		STATE_NAMES.put(380, "VERIFY_GSUITE_GOOGLE_USER");

		/* Show configure GSuite Google User UI */
		STATE_NAMES.put(390, "SHOW_CONFIGURE_GSUITE_GOOGLE_USER_UI");

		/* Create GSuite Google User */
		STATE_NAMES.put(400, "CREATE_GSUITE_GOOGLE_USER");

		/* Add GSuite Google Account. */
		STATE_NAMES.put(410, "ADD_GSUITE_ACCOUNT");

		/* Create Reset Password Token */
		STATE_NAMES.put(450, "CREATE_RESET_PASSWORD_TOKEN");

		STATE_NAMES.put(460, "DISABLE_CHROME_UNINSTALL");

		/* Selective Wipe code */
		STATE_NAMES.put(500, "SHARED_DEVICE_SELECTIVE_WIPE");

		STATE_NAMES.put(510, "ENROLLMENT_COMPLETION_WS");

		/* post enrollment steps */
		STATE_NAMES.put(520, "POST_ENROLLMENT_STEPS");

		/* Enrollment finish */
		STATE_NAMES.put(1000, "ENROLLMENT_FINISH");

		/* Bulk enrollment states */
		/* For Bulk enrollment choice */
		STATE_NAMES.put(600, "BULK_CHOICE");

		/* For Bulk enrollment */
		STATE_NAMES.put(605, "BULK_SCAN_QR_CODE");

		// The bulk states 600 to 620 are added after ENROLLMENT_FINISH (1000) even though their
		// codes are lower.
		STATE_NAMES.put(610, "BULK_VALIDATION");

		STATE_NAMES.put(620, "BULK_AUTO_SIGN_IN");

		// Codes 2000, 3000, 4000 and 5000 lie above ENROLLMENT_FINISH, outside the range of the
		// main flow.
		STATE_NAMES.put(2000, "ENROLLMENT_ERROR");

		/* States to handle removal of enrollment */
		STATE_NAMES.put(3000, "ENROLLMENT_REMOVAL");

		STATE_NAMES.put(4000, "INVALID_TEST_APP");

		STATE_NAMES.put(5000, "UNINSTALL_PERSONAL_APP");

		// 700 is added last although it sorts between 620 and 1000.
		STATE_NAMES.put(700, "GET_AMAPI_ENROLLMENT_INFO");
	}
}
