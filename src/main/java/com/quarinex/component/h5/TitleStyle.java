/*
 * Holds title-bar styling read as strings: start, end, gradual and default background colours, a
 * main colour, and a hide-title flag whose text is interpreted by the two boolean accessors.
 */
package com.quarinex.component.h5;

public class TitleStyle {

    private String startBgColor;
    private String endBgColor;
    private String gradualBgColor;
    private String defaultBgColor;
    private String mainColor;
    private String hideTitle;

    public String getStartBgColor() {
        return startBgColor;
    }

    public void setStartBgColor(String startBgColor) {
        this.startBgColor = startBgColor;
    }

    public String getEndBgColor() {
        return endBgColor;
    }

    public void setEndBgColor(String endBgColor) {
        this.endBgColor = endBgColor;
    }

    public String getGradualBgColor() {
        return gradualBgColor;
    }

    public void setGradualBgColor(String gradualBgColor) {
        this.gradualBgColor = gradualBgColor;
    }

    public String getDefaultBgColor() {
        return defaultBgColor;
    }

    public void setDefaultBgColor(String defaultBgColor) {
        this.defaultBgColor = defaultBgColor;
    }

    public String getMainColor() {
        return mainColor;
    }

    public void setMainColor(String mainColor) {
        this.mainColor = mainColor;
    }
    public void setHideTitle(String hide){
        this.hideTitle = hide;
    }
    /**
     * Only the exact string "1" hides the title. Null or any other value gives false.
     */
    public boolean isHideTitle(){
        return "1".equals(hideTitle);
    }
    /**
     * True only for "0", so this is not the inverse of isHideTitle: a null or unexpected flag
     * makes both false, which leaves the choice to the caller's default.
     */
    public boolean isShowTitle(){
        return "0".equals(hideTitle);
    }

}
