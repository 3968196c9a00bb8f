/*
 * One node of a textbook tree, used by BooksEntity's two lists. childBookSubjectList holds nodes
 * of this same class, so a tree may be any depth. A node whose list is null or empty has no
 * children. Only isExpand, which starts false, can be changed.
 */
package com.caltavo.questionbank.pro.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 描述:教材目录节点(面试资料、宝典)
 */
public class ChildBookSubjectListBean implements Serializable {
    private int id;
    private String name;
    private String url;
    private int pageNum;
    private List<ChildBookSubjectListBean> childBookSubjectList;
    /**
     * Set by the app: whether the row is unfolded.
     */
    private boolean isExpand;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public int getPageNum() {
        return pageNum;
    }

    public List<ChildBookSubjectListBean> getChildBookSubjectList() {
        return childBookSubjectList;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }
}
