/*
 * Mutable record of a label, detail, note and position; each setter writes one field alone, and
 * until set the strings are null and position is 0.
 */
package com.veltadex.pregnant.views.cycle;

public final class InfoItem {

    private String label;
    private String detail;
    private String note;
    private int position;
    public final String getLabel() {
        return label;
    }

    public  final  void setPosition(int position){
        this.position = position;
    }

    public  final  void setLabel(String label){
        this.label = label;
    }

    public final String getDetail() {
        return detail;
    }

    public final void setDetail(String detail) {
        this.detail = detail;
    }

    public final String getNote() {
        return note;
    }
    public final void setNote(String note) {
        this.note = note;
    }


}
