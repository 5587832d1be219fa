/*
 * Carries a list of TagDataBean from the tag list to its listeners. The list is kept by reference,
 * and the no-arg constructor leaves it null until setResultList is called.
 */
package com.quarinex.decoration.marketing.event;

import com.quarinex.decoration.marketing.model.TagDataBean;

import java.util.List;

/** The service tags chosen on the tag list. */
public class ChooseTagEvent {
    private List<TagDataBean> resultList;

    public ChooseTagEvent() {
    }

    public ChooseTagEvent(List<TagDataBean> resultList) {
        this.resultList = resultList;
    }

    public List<TagDataBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<TagDataBean> resultList) {
        this.resultList = resultList;
    }
}
