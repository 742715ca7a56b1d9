/*
 * Serializable record of a package version, with id, code, release note and path. Of all its
 * fields, the shown code can set only phone_type; the others have getters only.
 */
package com.valmetor.partner.bean;

import java.io.Serializable;

public class Package implements Serializable {
    private String phone_type;
    private int versionId;
    private String versionCode;
    private String releaseNote;
    private String packagePath;

    public void setPhone_type(String phone_type) { this.phone_type = phone_type; }
    public int getVersionId() { return versionId; }
    public String getVersionCode() { return versionCode; }
    public String getReleaseNote() { return releaseNote; }
    public String getPackagePath() { return packagePath; }
}
