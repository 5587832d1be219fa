/*
 * Public-field holder for share content: title, description, link, two image URLs and a disable
 * flag.
 */
package com.quarinex.template.model.style;

import base.BaseModel;

public class CmsShareInfo implements BaseModel {
    public String title;
    public String desc;
    public String link;
    public String imgUrl;
    public String miniProgramImgUrl;
    public boolean disable;
}
