/*
 * Holds the region data for a three-level picker, mapped from JSON by Gson: a flat list of
 * provinces, a list of city lists, and a list of district lists nested one level deeper. Every
 * entry shares Region, whose name is the text the picker displays.
 */
package com.mirerio.hei.data.region;

import com.bigkoo.pickerview.model.IPickerViewData;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RegionMap {

    /**
     * The JSON key is spelled provice, so this annotation must keep that spelling or the list
     * stays null after parsing.
     */
    @SerializedName("provice")
    private List<ProviceBean> provice;
    @SerializedName("cities")
    private List<List<CitiesBean>> cities;
    @SerializedName("districts")
    private List<List<List<DistrictsBean>>> districts;

    public List<List<List<DistrictsBean>>> getDistricts() {
        return districts;
    }

    public void setDistricts(List<List<List<DistrictsBean>>> districts) {
        this.districts = districts;
    }

    public List<List<CitiesBean>> getCities() {
        return cities;
    }

    public void setCities(List<List<CitiesBean>> cities) {
        this.cities = cities;
    }

    public List<ProviceBean> getProvice() {
        return provice;
    }

    public void setProvice(List<ProviceBean> provice) {
        this.provice = provice;
    }

    /**
     * Three empty subclasses give each level its own type while sharing Region's code and name
     * fields.
     */
    public static class ProviceBean extends Region {

    }

    public static class CitiesBean extends Region{

    }

    public static class DistrictsBean extends Region {

    }

    /**
     * Implements the picker's item interface; getPickerViewText returns name, so an entry parsed
     * without a name key returns null here.
     */
    public static class Region implements IPickerViewData {

            private String code;
            private String name;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

        @Override
        public String getPickerViewText() {
            return name;
        }
    }

}
