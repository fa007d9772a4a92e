/*
 * Holds the app's shared text and numeric constants: UI messages, dialog and button labels, email
 * subjects and bodies for CSV exports and support requests, intent extra and preference keys, a
 * SQL Server job-history query, the JDBC driver class name, and number and date format patterns.
 * Most fields are static final and fixed at compile time. A group near the end is plain mutable
 * static state that any code in the process can read and overwrite, so a value written by one
 * screen is seen by every other until the process ends. Several strings carry leading or trailing
 * spaces or newlines so they join cleanly when concatenated with other text.
 */
package com.raltevio.app.sqlserver.android.constants;

public class IKStringConstants {

	/**
	 * Unlike most fields here, these version strings are not final, so any code can reassign them
	 * at runtime; the separators inside the labels let name and value join into a line such as
	 * "Version Name : " + "1.0".
	 */
	public static String AppVersionNameFile = "AppVersionName.txt";
	public static String AppVersionName = "Version Name : ";
	public static String AppVersionDescTitle = "\nDescription : ";
	public static String AppVersionDescValue = "Add background process manually";

	/**
	 * Sentinel for "no valid value"; -1 cannot collide with a zero-based index or a non-negative
	 * count.
	 */
	public static final int INVALID = -1;

	public static String AppVersionStart = "1.0";

	/**
	 * Preference file name and the key inside it that hold the app version code; both must stay
	 * the same across releases or a previously stored value is no longer found.
	 */
	public static String sharedPreferenceSqlServerAppCodeFile = "AppVersionCodeFile";
	public static String sharedPreferenceAppVersionCode = "appVersionCode";

	/**
	 * Intent extra keys; sender and receiver must use the same constant, since a mismatched key
	 * makes the lookup come back empty.
	 */
	public static final String EXTRA_CHECKBOX_ALL_ID = "extraCheckBoxAllId";
	public static final String EXTRA_JOB_FILTER_ID_ARRAY = "extraJobFilterIdArray";
	public static final String MSG_NO_FILTERED_JOBS = "NO JOBS FIT THE CRITERIA CHOSEN";
	/**
	 * T-SQL batch that switches to the msdb database and runs the SQL Server system procedure
	 * sp_help_jobhistory, which returns Agent job history rows; the USE is needed because that
	 * procedure lives in msdb.
	 */
	public static final String jobHistoryQuery = "USE msdb; EXEC dbo.sp_help_jobhistory;";
	//for the mail validation
	public static final String mailID = "support@acme.example";
	/**
	 * URI scheme prefix; prepended to an address it forms a mailto: URI that email apps on Android
	 * can handle.
	 */
	public static final String kConstantMailTo = "mailto:";
	public static final String mailErrorMsg = "ERROR MESSAGE:";
	public static final String mailFeedbackSubject = "Feedback on SQL Monitor Android App";
	public static final String mailHelpSubject = "SQL Monitor Android App : Unable To Connect";
	public static final String mailSucksSubject = "SQL Monitor Android App Sucks";
	public static final String mailhelpBody = "Hi,\nAm unable to connect with the SQL Monitor Android App.";
	/**
	 * Already carries the tel: scheme, so it can be parsed directly as a dial URI without adding a
	 * prefix.
	 */
	public static final String phoneNumber = "tel:+15555550100";
	public static final String noMailAppMessage = "No E-Mail App found in your device!\nPlease Install to use this feature!";
	public static final String mailSend = "Send Email";
	public static final String memoryAlerts = "MemoryAlerts";
	public static final String userConnectionTitle = "USER CONNECTIONS";
	public static final String totalMemoryTitle = "TOTAL MEMORY (GB)";
	public static final String currentCommittedMemoryTitle = "CURRENT COMMITTED MEMORY (GB)";
	public static final String targetCommitedMemoryTitle = "TARGET COMMITTED MEMORY (GB)";
	public static final String bufferCacheRatioTitle = "BUFFER CACHE HIT RATIO";
	public static final String pageLiftExpectancyTitle = "PAGE LIFE EXPECTANCY";
	public static final String fullScansTitle = "FULL SCANS / SEC";
	public static final String pageSplitsTitle = "PAGE SPLITS / SEC";
	public static final String pageSplitsPerBatchTitle = "PAGE SPLITS / BATCH REQUEST";
	public static final String sqlCompilationTitle = "SQL COMPILATIONS / SEC";
	public static final String sqlCompilationPerBatchTitle = "SQL COMPILATIONS / BATCH REQUEST";
	public static final String batchRequestTitle = "BATCH REQUESTS / SEC";
	public static final String workerCountTitle = "WORKER COUNT";
	public static final String workerCountPerSchedulerTitle = "WORKER COUNT PER SCHEDULER";
	public static final String avgLatchWaitTimeTitle = "AVERAGE LATCH WAIT TIME (ms)";
	public static final String avgLockTimeoutsTitle = "AVERAGE LOCK TIMEOUTS / SEC";
	public static final String cpuWaitTimeTitle = "CPU WAIT TIME (min)";
	public static final String memoryStatisticsSubject = "Memory Statistics From Acme SQL Monitor App";
	/**
	 * The export email bodies share one template and differ only in the statistics name, so a
	 * wording change has to be repeated in each of them.
	 */
	public static final String memoryStatisticsBody = "Hi, \nAttached is the CSV of the Memory Statistics from the Acme SQL Monitor App. \nEasy to import into Excel! \nThanks for helping us make your life better with our App! \n\n\nLove, \nAcme Team \nsupport@acme.example ";
	public static final String processMailSubject = "Processes' Statistics From Acme SQL Monitor App";
	public static final String processMailBody = "Hi, \nAttached is the CSV of the Processes' Statistics from the Acme SQL Monitor App. \nEasy to import into Excel! \nThanks for helping us make your life better with our App! \n\n\nLove, \nAcme Team \nsupport@acme.example ";
	public static final String expensiveQuerySubject = "Query Statistics From Acme SQL Monitor Android App";
	public static final String expensiveQueryBody = "Hi, \nAttached is the CSV of the Query Statistics from the Acme SQL Monitor Android App. \nEasy to import into Excel! \nThanks for helping us make your life better with our App! \n\n\nLove, \nAcme Team \nsupport@acme.example ";
	public static final String memoryAlertsMailSubject = "Memory Alerts From Acme SQL Monitor App";
	public static final String memoryAlertsMailBody = "Hi, \nAttached is the CSV of the Memory Alerts from the Acme SQL Monitor App. \nEasy to import into Excel! \nThanks for helping us make your life better with our App! \n\n\nLove, \nAcme Team \nsupport@acme.example ";
	public static final String securityRole = "SecurityRole";
	/**
	 * Two independent pairs that both use 0 and 1: portrait or tall is 0, landscape or wide is 1,
	 * so the numbers overlap and must not be compared across pairs.
	 */
	public static final int ROTATION_PORTRAIT = 0;
	public static final int ROTATION_LANDSCAPE = 1;
	public static final int DEVICE_TALL = 0;
	public static final int DEVICE_WIDE = 1;
	//SQL jdbc driver
	public static final String driver = "net.sourceforge.jtds.jdbc.Driver";
	public static final String networkOFF = "Your Network Connection seems off";
	public static final String networkSlow = "Test Connection may take a while. You may wait or continue with activities. We'll show you the result once the test is complete.";
	// DB Connection Statistics strings
	public static final String requireField = "Enter all the required fields";
	public static final String defaultProfileName = "Profile_";
	public static final String checkIPFormat = "Check the IP Address format";
	/**
	 * Port kept as a string; 1433 is SQL Server's default TCP port, and it has to be parsed before
	 * use as an int.
	 */
	public static final String defaultPort = "1433";
	public static final String connStatusMsg = "Connection Successful";
	public static final String noStatistics = "No Statistics Yet";
	/**
	 * Leading space lets it follow a job name directly, e.g. "Backup" + " failed" gives "Backup
	 * failed".
	 */
	public static final String jobNotificationText = " failed";
	public static final String jobNotificationTextFeature = "SQL JOB FAILED";
	public static final String notificationText = "Memory Alert";
	public static final String notificationTextFeature = "SQL SERVER NOTIFICATION";
	/**
	 * Distinct codes 1 and 2 to tell the two launch sources apart; 0, the int default, matches
	 * neither.
	 */
	public static final int fromNotification = 1;
	public static final int fromJobListPage = 2;
	public static final String memory = "Memory";
	public static final String historyPage = "historyPage";
	//DB Connection Activity Strings
	public static final String no = "NO";
	public static final String yes = "YES";
	public static final String notificationOn = "ON";
	public static final String notificationOff = "OFF";
	public static final String cpuUsageZero = "0.0 %";
	public static final String connStatus = "SUCCESS";
	public static final String failure = "FAILURE";
	public static final String singleSpace = " ";
	//Driver Generated Exception Codes
	public static final String eTimeout = "ETIMEOUT";
	public static final String exceptionErrorCode = "Error Code:";
	public static final String eTimeoutError = "Your network signal seems very weak. Please retry after going to a place with good network connectivity.";
	public static final String eNetUnreach = "ENETUNREACH";
	public static final String eTimedout = "ETIMEDOUT";
	public static final String noProcessesData = "No Processes' Data To Show";
	public static final String noExpensiveQueryData = "No Expensive Query To Show";
	public static final String noMemoryAlertsData = "No Memory Alerts To Show";
	public static final String eNetUnreachError = "Check if your network connectivity is on.";
	//Drawer menu activity Strings
	public static final String intanceDilgMsg = "'Host' & 'Instance' are the same\n\nARE YOU SURE?";
	public static final String menuSelection = " menu selected";
	public static final String testConnection = "Test connection";
	public static final String cannotFetchCPUusage = "Couldn't fetch CPU Usage statistics";
	public static final String cannotFetchMemoryusage = "Couldn't fetch Memory Usage statistics";
	public static final String cannotFetchCurrent = "Couldn't fetch Current Committed Memory statistics";
	public static final String cannotFetchTarget = "Couldn't fetch Target Committed Memory statistics";
	public static final String cannotFetchExpensiveQuery = "Couldn't fetch Expensive Query statistics";
	public static final String cannotFetchErrorLog = "Couldn't fetch Error Log statistics";
	public static final String cannotFetchMemoryAlert = "Couldn't fetch Memory Alert statistics";
	public static final String cannotFetchGereral = "Couldn't fetch General statistics";
	/**
	 * Leading and trailing spaces let these wrap a name: "Exported " + "Memory" + " statistics"
	 * gives "Exported Memory statistics".
	 */
	public static final String exportMsgFirst = "Exported ";
	public static final String exportMsgSecond = " statistics";
	public static final String noStatisticsExport = "No statistics to export";
	/**
	 * Leading space so it can follow a name, e.g. "Processes" + " Exported".
	 */
	public static final String processesMsg = " Exported";
	public static final String clearText = "CLEAR";
	public static final String clearQueryDataMsg = "Clear Query Data?";
	public static final String clearProcessDataMsg = "Clear Process Data?";
	public static final String clearMemoryAlertMsg = "Clear Memory Alerts?";
	public static final String clearSecurityRoleDataMsg = "Clear Security Role Data?";
	public static final String notNow = "NOT NOW";
	public static final String ok = "OK";
	public static final String commingSoon = "Comming soon";

	//for validating promo code and showing dialog from quote
	public static final String waringFirstMsg = "It is now ";
	public static final String waringSecondMsg =" days.\nAfter 15 days, You will continue using with limited features.";
	public static final String enterPromoCodeHint = "Enter Promo Code";
	public static final String validatingPromoCode = "Validating promo code.\nOnce done, we'll show a dialog with the status.";

	public static final String promoCodeSuccess = "Congrats!\nYour trial period has been extended by another 15 days!";
	public static final String specialPromoCodeSuccess = "Hooray!\nYou're lucky!\nWe gift you the App free forever!";
	public static final String promoCodeInvalid = "Invalid Promo Code";
	public static final String promoCodeUsed = "This Promo Code used already.\nMail us to get one more!";

	public static final String specialPromoCodeStart = "999";
	public static final String emptyString = "";

	//Exported Logs
	public static final String errorLogs = "ErrorLogs";
	public static final String errorLogsSubject = "Error Log Data From Acme SQL Monitor Android App";
	public static final String errorLogsBody = "Hi, \nAttached is the CSV of the Error Log Data from the Acme SQL Monitor Android App. \nEasy to import into Excel! \nThanks for helping us make your life better with our App! \n\n\nLove, \nAcme Team \nsupport@acme.example ";

	public static final String noErrorLogsData = "No Error Logs To Show";
	//error log clear data
	public static final String clearLogMsg = "Clear Log Data?";

    public static final String noSecurityRolesData = "No Security Roles Data To Show";
    public static final String noJobHistoryYet = "No Job History Yet";
//for application stuck
	public static final String unableToConnect = "Unable to connect to sql server";
	public static final String appStuckMailSubject = "SQL Monitor Android App : Am Stuck";
	public static final String appStuckMailContent = "Hi\nAm trying to setup DB Connection in Acme SQL Monitor App, but it's failing. Can you help me fix this?";
	/**
	 * Has spaces around the colon, unlike exceptionErrorCode, so the two labels produce different
	 * text and are not interchangeable.
	 */
	public static final String appLogErrorCode = "Error Code : ";
	public static final String stuckNoConMsg = "No connection profile to be added";
	public static final String stuckConMsg = "Doesn't connect to SQL Server";
	public static final String upgradeNow = "UPGRADE NOW!";
	public static final String expiremsg = "Your trial period has expired.\nYou can continue using with limited features.";

	//Button texts
	public static final String validatePromoCode = "VALIDATE PROMO CODE";
	public static final String enterPromoCode = "ENTER PROMO CODE";

	public static final String saveText = "SAVE";
	public static final String addConn = "Connection Added";
	public static final String addText = "ADD";
	public static final String deleteText = "DELETE";

	/**
	 * These identifiers are compared as text, so the string values, not the field names, are what
	 * matter; e.g. indexes holds "Index".
	 */
	public static final String agentJobs = "AgentJobs";
	public static final String serverProperties = "ServerProperties";
	public static final String severConfig = "SeverConfig";
	public static final String indexes = "Index";
	public static final String processes = "Processes";
	public static final String bufferCatchBody = "Hi, \nAttached is the CSV of the Buffer, Latch, Lock Statistics from the Acme SQL Monitor Android App. \nEasy to import into Excel! \nThanks for helping us make your life better with our App! \n\n\nLove, \nAcme Team \nsupport@acme.example ";
	public static final String bufferCatchSubject = "Buffer, Latch, Lock Statistics From Acme SQL Monitor Android App";
	public static final String bufferCatch = "BufferCatch";
	public static final String query = "Query";
	public static final String home = "Home";
	public static final String genericStatisticsBody = "Hi, \nAttached is the CSV of the Generic Statistics from the Acme SQL Monitor Android App. \nEasy to import into Excel! \nThanks for helping us make your life better with our App! \n\n\nLove, \nAcme Team \nsupport@acme.example ";
	public static final String genericStatisticsSubject = "Generic Statistics From Acme SQL Monitor Android App";
	public static final String generic = "Generic";
	public static final String newLine = "\n";

	//some reusable strings
	public static final String clearErrorLogDataMsg = "Clear Error Log Data?";
	public static final String refresh = "Refreshing Statistics";
	public static final String timeHour = "hours";
	public static final String timeMinute = "min";
	public static final String timeSecond = "sec";
	public static final String timeMillisecond = "ms";

	//above 6 decimal digit
	public static final String decimalApplyPatternSixDigit = "#.######";
	/**
	 * No decimal point, so DecimalFormat prints an integer with the default HALF_EVEN rounding:
	 * 12.7 gives "13" and 12.5 gives "12".
	 */
	public static final String decimalPatternSixDigit = "######";
	//above 2 decimal digit
	public static final String decimalPatternTwoDigit = "##";
	//above 2 decimal digit
	public static final String decimalApplyPatternTwoDigit = "#.##";
	//above 3 decimal digit
	public static final String decimalPatternThreeDigit = "###";
	//below 1 decimal digit
	public static final String decimalPatternOneDigit = "#";
	//above 7 decimal digit
	public static final String decimalPatternSevenDigit = "#######";

	//pre-defined pattern
	public static final String dateFormatPattern = "yyyy-MM-dd HH:mm:ss Z";
	/**
	 * Same text as decimalPatternThreeDigit, so as a DecimalFormat pattern it formats whole
	 * numbers without a fraction.
	 */
	public static final String numberApplyPatternOneDigit = "###";

	public static final String jobIDExtra = "jobIDExtra";

	/**
	 * Non-final, so these messages can be changed at runtime and every reader sees the new text.
	 */
	public static String logDeleteTitle = "CONFIRM DELETION";
	public static String logDeleteMsg = "Are you sure on deleting the connection profile data?\nThe operation cannot be undone";
	public static String ExpiredfeatureMsg = "Your trial period has expired.\nUpgrade to use this feature.";
	/**
	 * Starts as a non-null string, so string methods can be called on it before any assignment
	 * without throwing.
	 */
	public static String hostNumber = "";
	/**
	 * Shared process-wide flags; as int statics they read 0 until code assigns them.
	 */
	public static int notification;
	public static int memoryAlert;
	//for exporting menu
	public static String menuName;
	public static String fullQuery;
	public static String HostNameResent = "";
	//collecting no of activity loaded
	public static int logRequestCount = 0;

	/**
	 * Starts at 1 rather than 0.
	 */
	public static int systemProcessCount = 1;

	public static String extendateSubject = "SQL Monitor Android App : Need Promo Code";
	public static String extendateBody = "I want to use the App for more time. Can you send me the promo code?";
	public static String askMeBody = "Hi, I love your App. Can you send me the promo code?";
	/**
	 * Begins with two newlines, so when appended to other text it appears as a separate paragraph;
	 * the literal pieces join into one string.
	 */
	public static String offerDetail = "\n\n*  offer valid only for this week" +
			"\n  *  write to support@acme.example" +
			"\n  with link your playstore review" +
			"\n  once you've posted it there.";
}
