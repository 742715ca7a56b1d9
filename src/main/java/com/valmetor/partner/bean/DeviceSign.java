/*
 * Serializable device sign fields: boxed terminalType, version and encryptionMethods, plus
 * identifier and imei strings. Each has a getter and setter with no validation, and the Integer
 * fields read null until assigned, so callers must check them before unboxing.
 */
package com.valmetor.partner.bean;

import java.io.Serializable;

public class DeviceSign implements Serializable {
    private Integer terminalType;
    private Integer version;
    private Integer encryptionMethods;
    private String identifier;
    private String imei;

    public Integer getTerminalType() { return terminalType; }
    public void setTerminalType(Integer terminalType) { this.terminalType = terminalType; }
    public Integer getVersion() { return version; }
    public void setVersion(Integer version) { this.version = version; }
    public Integer getEncryptionMethods() { return encryptionMethods; }
    public void setEncryptionMethods(Integer encryptionMethods) { this.encryptionMethods = encryptionMethods; }
    public String getIdentifier() { return identifier; }
    public void setIdentifier(String identifier) { this.identifier = identifier; }
    public String getImei() { return imei; }
    public void setImei(String imei) { this.imei = imei; }
}
