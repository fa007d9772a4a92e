/*
 * Holds one memory alert snapshot: memory use, reserved, pages, shared, committed and target
 * figures, physical, virtual and page file totals, processor and system indicators, a notification
 * text, and times. Each getter returns its public field unchanged, so reading the field or the
 * getter gives the same value. No setters exist, so values are filled in by assigning the fields
 * directly.
 */
package com.raltevio.app.sqlserver.android.database;

public class IKMemoryAlert {
	
		/**
		 * Declared apart from the other fields but read through getUserID like them.
		 */
		public String userID;
	
	 public long getCurrentTime() {
		return currentTime;
	}

	public String getNotificationRM() {
		return notificationRM;
	}

	public long getSystemIndicators() {
		return systemIndicators;
	}

	public long getProcessorIndicators() {
		return processorIndicators;
	}

	public long getMemoryCommited() {
		return memoryCommited;
	}

	public long getMemoryTarget() {
		return memoryTarget;
	}

	public long getMemoryShared() {
		return memoryShared;
	}

	public long getMemoryReserved() {
		return memoryReserved;
	}

	public long getMemoryPages() {
		return memoryPages;
	}

	public long getTotalPhysicalMemory() {
		return totalPhysicalMemory;
	}

	public long getAvailablePhysicalMemory() {
		return availablePhysicalMemory;
	}

	public long getTotalVirtualAddressSpace() {
		return totalVirtualAddressSpace;
	}

	public long getAvailableVirtualAddressSpace() {
		return availableVirtualAddressSpace;
	}

	public long getTotalPageFile() {
		return totalPageFile;
	}

	public long getAvailablePageFile() {
		return availablePageFile;
	}

	/**
	 * All memory figures are longs, so fractional amounts cannot be kept here, unlike the double
	 * value in IKMemoryUsage.
	 */
	public long memoryUse;
	public long memoryReserved;
	public long memoryPages;
	public long memoryShared;
	public long availableVirtualAddressSpace;
	public long totalVirtualAddressSpace;
	public long memoryCommited;
	public long memoryTarget;
	public long totalPhysicalMemory;
	public long availablePhysicalMemory;
	public long totalPageFile;
	public long availablePageFile;
	/**
	 * notificationRM is the only text field in this class besides userID and appVersion.
	 */
	public String notificationRM;
	public long processorIndicators;
	public long systemIndicators;
	public long currentTime;
	/**
	 * RMDate is a long, like currentTime, not formatted text.
	 */
	public long RMDate;
	public long accountCreationTime;
	public String appVersion;
	
	public long getRMDate() {
		return RMDate;
	}
	/**
	 * The getter keeps the lowercase m of its name and returns memoryUse as is.
	 */
	public long getmemoryUse() {
		return memoryUse;
	}
	public String getUserID() {
		return userID;
	}
	

	public String getAppVersion() {
		return appVersion;
	}
}
