/*
 * Holds upper-case label texts in sections for memory, general statistics, buffer cache, process
 * and system indicators, execution, and process status. Each section is one static final
 * declaration that lists several String constants separated by commas. Many labels carry their
 * unit inside the text, such as (GB), (sec) or (ms), so any value shown under one of those labels
 * must already be in that unit. Field names and label texts do not always match word for word, so
 * find a label by its text and not by guessing from its field name.
 */
package com.raltevio.app.sqlserver.android.constants;

/**
 * Every field is a static final String set from a literal, so Java copies its text into each class
 * that uses it at compile time. After changing a label, every class that reads it must be
 * recompiled, or it keeps showing the old text.
 */
public class IKExportConstants {

    // Memory Statistics
    public static final String sharedMemory = "SHARED MEMORY (GB)",
            reservedMemory = "RESERVED MEMORY (GB)",
            targetMemory = "TARGET MEMORY (GB)",
            committedMemory = "COMMITTED MEMORY (GB)",
            totalPhysicalVAS = "PHYSICAL VAS - TOTAL (GB)",
            availablePhysicalVAS = "PHYSICAL VAS - AVAILABLE (GB)",
            totalPhysicalMemory = "PHYSICAL MEMORY - TOTAL (GB)",
            availablePhysicalMemory = "PHYSICAL MEMORY - AVAILABLE (GB)",
            totalPageFile = "PAGE FILE - TOTAL (GB)",
            availablePageFile = "PAGE FILE - AVAILABLE (GB)";

    // General Statistics
    public static final String batchRequest = "BATCH PER SEC",
            sqlCompilation = "SQL COMPILATIONS PER SEC",
            sqlCompilationPerbatchReq = "SQL COMPILATIONS PER BATCH REQ",
            pageSplite = "PAGE SPLITS PER SEC",
            pageSplitePerbatchReq = "PAGE SPLITS PER BATCH REQUEST",
            pageLifeExpentancy = "PAGE LIFE EXPECTANCY (sec)",
            avgLatchWaitTime = "AVERAGE LATCH WAIT TIME (ms)",
            avgLockTimeouts = "AVERAGE LOCK TIMEOUTS PER SEC",
            fullScans = "FULL SCANS PER SEC",
            userCon = "USER CONNECTIONS";

    // Buffer Cache
    public static final String pages = "PAGES",
            date = "DATE WHEN STAT COLLECTED",
            bufferCatchHitRatio = "BUFFER CACHE HIT RATIO",
            dbName = "DB NAME";

    // Process Indicator
    public static final String spid = "SPID",
            lastBatch = "LAST BATCH",
            login = "LOGIN",
            host = "HOST",
            programName = "PROGRAM NAME",
            logicalReads = "LOGICAL READS",
            logicalWrites = "LOGICAL WRITES",
            cpuTime = "CPU TIME (ms)",
            diskIO = "DISK IO (ms)",
            database = "DATABASE",
            blockedby = "BLOCKED BY",
            command = "COMMAND",
            status = "STATUS";

    // System Indicator
    public static final String RMDate = "RM DATE",
            execCount = "EXECUTION COUNT",
            lastExecTime = "LAST EXECUTION TIME",
            statisticsName = "STATISTIC NAME",
            statisticsValue = "STATISTIC VALUE";


    // Execution
    public static final String query = "QUERY",
            requestID = "REQUEST ID",
            text = "TEXT",
            avgExecTime = "AVERAGE EXECUTION TIME PER EXECUTION (ms)",
            avgCPUTime = "AVERAGE CPU TIME PER EXECUTION (ms)",
            logDate = "LOG DATE";

    // Process Statics
    public static final String notification = "NOTIFICATION TEXT",
            processIndicator = "PROCESS INDICATORS",
            processInfo = "PROCESS INFO",
            systemIndicator = "SYSTEM INDICATORS";

}
