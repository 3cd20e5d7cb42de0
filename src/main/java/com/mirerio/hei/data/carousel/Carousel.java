package com.mirerio.hei.data.carousel;

import java.util.List;

/**
 * Reply of the top carousel of a news category.
 */
public class Carousel {
    private boolean opflag;
    private List<CarouselList> list;

    public boolean getOpflag() {
        return opflag;
    }

    public void setOpflag(boolean opflag) {
        this.opflag = opflag;
    }

    public List<CarouselList> getList() {
        return list;
    }

    public void setList(List<CarouselList> list) {
        this.list = list;
    }
}
