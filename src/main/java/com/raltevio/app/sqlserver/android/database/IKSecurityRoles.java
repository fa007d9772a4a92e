/*
 * Holds one login's security role details keyed by SID and Name, with user, version and
 * timestamps.
 */
package com.raltevio.app.sqlserver.android.database;

public class IKSecurityRoles {
	public String userID;
	public String SID;
	public String Name;
	/**
	 * The role and access flags from here to isNotUser are all stored as long values rather than
	 * booleans.
	 */
	public long DBCreator;
	public long systemAdmin;
	public long diskAdmin;
	public long processAdmin;
	public long securityAdmin;
	public long serverAdmin;
	public long setupAdmin;
	public long denyLogin;
	public long hasAccess;
	public long isNotGroup;
	public long isNotName;
	public long isNotUser;
	public String appVersion;
	public long currentTime;
	public long accountCreationTime;

}
