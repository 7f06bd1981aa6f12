/*
 * Averages the monitor's bitrate samples into avgBitrate, logs the result, and then sends message
 * 2 to the monitor's handler.
 */
package com.cydero.m95xiu.util;

import java.util.Iterator;

class BitrateAverageTask implements Runnable{

	final LiveMonitor monitor;

	BitrateAverageTask(LiveMonitor monitor) {
		this.monitor = monitor;
	}

	@Override
	public void run() {
        int sampleCount = 0;
		
		if (monitor.bitrateSamples != null && monitor.bitrateSamples.size() > 0) {
			sampleCount = monitor.bitrateSamples.size();
			int sum = 0;
			for (Iterator iterator = monitor.bitrateSamples.iterator(); iterator.hasNext();) {
				Integer bitrate = (Integer) iterator.next();
				sum += bitrate.intValue();
			}
			// Integer division truncates. For example, samples 300, 301 and 303 sum to 904, and
			// 904 / 3 gives 301.
			monitor.avgBitrate = sum / sampleCount;
		} else {
			monitor.avgBitrate = 0;
		}
		
		
		LogUtil.info("rrrr", 
				"count:" + sampleCount + " [AVG VideoKBS-->" + monitor.avgBitrate + " kb/s]");
		
		if (monitor.handler != null) {
        	monitor.handler.sendEmptyMessage(2);
        }
	}
}
