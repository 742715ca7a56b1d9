/*
 * Adds currentPage and perPageCount paging fields to MoguData; both are boxed, null until set, and
 * have setters only.
 */
package com.valmetor.partner.bean;

public class MoguPageData<T> extends MoguData<T> {
    private Integer currentPage;
    private Integer perPageCount;

    public void setCurrentPage(Integer currentPage) { this.currentPage = currentPage; }
    public void setPerPageCount(Integer perPageCount) { this.perPageCount = perPageCount; }
}
