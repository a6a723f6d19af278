package com.landalia.tradenew.response;

import java.util.List;

/**
 * Plain holder for a list of tools. It is not Parcelable and has no Gson annotations.
 */
public class ToolsData {

    private List<Tool> toolList;

    public List<Tool> getToolList() {
        return toolList;
    }

    public void setToolList(List<Tool> toolList) {
        this.toolList = toolList;
    }
}
