/*
 * Holds the daId, site and site description that group saved files; FileInfo.create copies all
 * three into each file's record. The no-arg constructor leaves every field null.
 */
package com.rensavex;

import java.util.Objects;

/**
 * 一次办理（daId）的信息：站点及其描述
 */
public class DataInfo {
    private String daId;
    private String site;
    private String siteDsp;

    public DataInfo() {
    }

    public DataInfo(String daId, String site, String siteDsp) {
        this.daId = daId;
        this.site = site;
        this.siteDsp = siteDsp;
    }

    public String getDaId() {
        return daId;
    }

    public void setDaId(String daId) {
        this.daId = daId;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getSiteDsp() {
        return siteDsp;
    }

    public void setSiteDsp(String siteDsp) {
        this.siteDsp = siteDsp;
    }

    /**
     * Equality and hash depend on daId alone, so a probe carrying only the daId finds its group.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof lets a subclass instance compare equal when its daId matches.
        if (!(o instanceof DataInfo)) return false;
        return Objects.equals(daId, ((DataInfo) o).daId);
    }

    @Override
    public int hashCode() {
        // A null daId hashes to 0, consistent with Objects.equals treating two nulls as equal.
        return daId != null ? daId.hashCode() : 0;
    }
}
