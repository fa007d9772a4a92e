/*
 * Checks IKLocalDatabase on a freshly reset database. User id and app version must survive an
 * insert and read for expensive queries, error logs and security roles. Pruning memory usage must
 * touch only the named profile, and deleteDatabaseStates must empty the states table.
 */
package com.raltevio.app.sqlserver.android.database;

import static org.junit.Assert.assertEquals;

import com.raltevio.app.sqlserver.android.AppTestSupport;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IKLocalDatabaseTest {

    @Test
    public void queriesLogsAndRolesReadBackTheirUserAndVersion() {
        IKLocalDatabase db = AppTestSupport.freshStart();
        IKExpensiveQuery query = new IKExpensiveQuery();
        query.accountCreationTime = 1000;
        query.userID = "user-1";
        query.appVersion = "2.0.19";
        db.insertExpensiveQueryData(new ArrayList<IKExpensiveQuery>(Arrays.asList(query)));
        IKErrorLogs log = new IKErrorLogs();
        log.accountCreationTime = 1000;
        log.userID = "user-1";
        log.appVersion = "2.0.19";
        db.insertErrorLogsData(new ArrayList<IKErrorLogs>(Arrays.asList(log)));
        IKSecurityRoles role = new IKSecurityRoles();
        role.accountCreationTime = 1000;
        role.userID = "user-1";
        role.appVersion = "2.0.19";
        db.insertSecurityRoleData(new ArrayList<IKSecurityRoles>(Arrays.asList(role)));

        IKExpensiveQuery storedQuery = db.getAllExpensiveQueryData(1000, 1).get(0);
        IKErrorLogs storedLog = db.getAllErrorLogsData(1000, 1).get(0);
        IKSecurityRoles storedRole = db.getAllSecurityRoles(1000, 1).get(0);
        // Joining both fields into one string checks user and version in a single assertion for
        // each table.
        assertEquals("user-1 2.0.19", storedQuery.userID + " " + storedQuery.appVersion);
        assertEquals("user-1 2.0.19", storedLog.userID + " " + storedLog.appVersion);
        assertEquals("user-1 2.0.19", storedRole.userID + " " + storedRole.appVersion);
    }

    @Test
    public void pruningAProfileKeepsItsOwnLatestRows() {
        IKLocalDatabase db = AppTestSupport.freshStart();
        // Inserts 250 rows for each of the two profiles, interleaved. currentTime is profile + i,
        // so every row's time is distinct, for example 1001 to 1250 for profile 1000.
        for (int i = 1; i <= 250; i++) {
            for (long profile : new long[] {1000, 2000}) {
                IKMemoryUsage usage = new IKMemoryUsage();
                usage.currentTime = profile + i;
                usage.accountCreationTime = profile;
                db.insertMemoryUsageData(usage);
            }
        }
        // Only profile 1000 is pruned: it keeps 200 rows and profile 2000 keeps all 250. The read
        // limit of 300 is above both counts, so it cannot hide rows.
        db.deleteMemoryUsage(1000);
        assertEquals(200, db.getAllMemoryUsageData(1000, 300).size());
        assertEquals(250, db.getAllMemoryUsageData(2000, 300).size());
    }

    @Test
    public void deleteDatabaseStatesEmptiesTheStatesTable() {
        IKLocalDatabase db = AppTestSupport.freshStart();
        IKDatabaseStates state = new IKDatabaseStates();
        state.accountCreationTime = 1000;
        state.databaseName = "master";
        state.states = "ONLINE";
        db.insertDatabaseStatesData(new ArrayList<IKDatabaseStates>(Arrays.asList(state)));
        db.deleteDatabaseStates();
        assertEquals(0, db.getAllDatabaseStaesData(1000).size());
    }
}
