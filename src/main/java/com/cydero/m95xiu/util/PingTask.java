/*
 * Probes the link to media-host.example for a LiveMonitor. It resolves the host to an IP address,
 * runs the system ping command with 20 packets, and parses packet loss and average round-trip time
 * from the output into the monitor's fields. It then sends message 1 to the handler. lossRate and
 * avgDelay are preset to 100% and 0ms before the ping, so any failure leaves those values in
 * place.
 */
package com.cydero.m95xiu.util;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.regex.PatternSyntaxException;

class PingTask implements Runnable{

	final LiveMonitor monitor;

	PingTask(LiveMonitor monitor) {
		this.monitor = monitor;
	}

	@Override
	public void run() {
		try {
            // 得到网络链接信息
            InetAddress ipAddress = InetAddress.getByName("media-host.example");
            String serverIp = ipAddress.getHostAddress();
            LogUtil.debug("rrrr", "serverIp -- media-host.example -- " + serverIp);
            monitor.serverIp = serverIp;
        } catch (UnknownHostException e1) {
            e1.printStackTrace();
            monitor.serverIp = "";
        }
        monitor.avgDelay = "0ms";
        monitor.lossRate = "100%";
        try {
            Process p = Runtime.getRuntime().exec("/system/bin/ping -c 20 media-host.example");
            // waitFor blocks until all 20 pings finish, and the output is read only afterwards.
            // The exit status is only logged, and parsing goes ahead either way.
            int status = p.waitFor();
            if (status == 0) {
                LogUtil.debug("rrrr", "ping successed");
            } else {
                LogUtil.debug("rrrr", "ping failed");
            }
            InputStream input = p.getInputStream();
            BufferedReader in = new BufferedReader(new InputStreamReader(input));
            String line = "";
            String avgdelay = "";// 丢包统计行
            String pingLossRate = "";// 获取丢包率
            String pingKBS = "";// 往返时延统计行
            
            // Keeps only the loss summary line and the rtt statistics line, and a later match
            // overwrites an earlier one.
            while ((line = in.readLine()) != null) {
                if (null != line) {
                    if (line.contains("packets transmitted,")) {
                        avgdelay = line;
                        continue;
                    }
                    if (line.contains("rtt min/avg/max/mdev")) {
                        pingKBS = line;
                        continue;
                    }
                }
            }
            
            LogUtil.debug("rrrr", avgdelay + "\n" + pingKBS);
            // 解析丢包率
            try {
                // For example, from "20 packets transmitted, 19 received, 5% packet loss, time
                // 19020ms" the text between "received," and "packet loss," is " 5% ", which is
                // stored as "5".
                String pingLoss = "received,";
                int pingLossPos = avgdelay.indexOf(pingLoss);
                pingLossRate = avgdelay.substring(
                        pingLossPos + pingLoss.length(),
                        avgdelay.indexOf("packet loss,"));
                if (null != pingLossRate) {
                	pingLossRate = pingLossRate.trim().replace("%", "");
                	monitor.lossRate = pingLossRate;
                }
                // 获取平均延时
                pingKBS = pingKBS.replaceAll("rtt min/avg/max/mdev = ", "");
                String[] temp = (null == pingKBS) ? null : pingKBS.split("/");
                if (null != temp && temp.length > 2) {
                    pingKBS = temp[1];
                    monitor.avgDelay = pingKBS;
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (PatternSyntaxException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        LogUtil.debug("rrrr", "pingLossRate:" + monitor.lossRate + "%   pingKBS: " + monitor.avgDelay + " ms");
        LogUtil.info("rrrr",
        		LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),
        				R.string.m95xiu_util_appmonitorvideo__4));
        
        if (monitor.handler != null) {
        	monitor.handler.sendEmptyMessage(1);
        }
	}
	
}
