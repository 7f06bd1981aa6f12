/*
 * Stand-in for the Payeco plugin's UpPay, the pay request and its answer (outside library, not
 * served by any registry here). XmlTool writes and reads its fields.
 */
package com.payeco.android.plugin.http.objects;

public class UpPay {
    private String Application;
    private String Version;
    private String MerchantName;
    private String MerchantId;
    private String MerchantOrderTime;
    private String MerchantOrderId;
    private String MerchantOrderAmt;
    private String MerchantOrderDesc;
    private String TransTimeout;
    private String BackAction;
    private String ConnectType;
    private String Sign;
    private String MerchantPublicCert;
    private String RespCode;

    public void setApplication(String application) {
        Application = application;
    }

    public void setVersion(String version) {
        Version = version;
    }

    public void setMerchantName(String merchantName) {
        MerchantName = merchantName;
    }

    public void setMerchantId(String merchantId) {
        MerchantId = merchantId;
    }

    public void setMerchantOrderTime(String merchantOrderTime) {
        MerchantOrderTime = merchantOrderTime;
    }

    public void setMerchantOrderId(String merchantOrderId) {
        MerchantOrderId = merchantOrderId;
    }

    public String getMerchantOrderAmt() {
        return MerchantOrderAmt;
    }

    public void setMerchantOrderAmt(String merchantOrderAmt) {
        MerchantOrderAmt = merchantOrderAmt;
    }

    public void setMerchantOrderDesc(String merchantOrderDesc) {
        MerchantOrderDesc = merchantOrderDesc;
    }

    public void setTransTimeout(String transTimeout) {
        TransTimeout = transTimeout;
    }

    public String getBackAction() {
        return BackAction;
    }

    public void setBackAction(String backAction) {
        BackAction = backAction;
    }

    public void setConnectType(String connectType) {
        ConnectType = connectType;
    }

    public void setSign(String sign) {
        Sign = sign;
    }

    public void setMerchantPublicCert(String merchantPublicCert) {
        MerchantPublicCert = merchantPublicCert;
    }

    public String getRespCode() {
        return RespCode;
    }

    public void setRespCode(String respCode) {
        RespCode = respCode;
    }
}
