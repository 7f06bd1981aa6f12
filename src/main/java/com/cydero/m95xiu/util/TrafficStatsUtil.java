/*
 * Reports bytes received since boot from Android TrafficStats. The Wi-Fi figure is total received
 * minus mobile received, for example 900 minus 300 gives 600.
 */
package com.cydero.m95xiu.util;

import android.net.TrafficStats;

/** 
 * 获取手机流量信息的工具类 
 */  
public class TrafficStatsUtil {  
    /** 
     * 获取wifi下载的总字节数 
     */  
    public static long getWifiRxBytes() {  
        return TrafficStats.getTotalRxBytes() - getMobileRxBytes();  
    }  
      
   
  
    /** 
     * 获取2G/3G网络下载的总字节数 
     */  
    public static long getMobileRxBytes() {  
            return  TrafficStats.getMobileRxBytes();  
  
    }  
}
