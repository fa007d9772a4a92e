package com.raltevio.app.sqlserver.android.zohocreator;

/**
 * Client of the report service that the notification feed comes from. IKAlarmReceiver holds one;
 * the feed itself is fetched from IKFileConstants.notificationReportURL.
 */
public class IKZohoCreator {
}
