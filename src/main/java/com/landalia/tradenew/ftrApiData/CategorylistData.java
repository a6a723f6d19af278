/*
 * Holds one fixed JSON reply with a true status, a two-entry categoryList (id "2" Engineering, id
 * "1" Sales, both with status "1") and a trailing "0": 200 pair.
 */
package com.landalia.tradenew.ftrApiData;

public class CategorylistData
{
    public static String CATEGORY_LIST = "{\"status\":true,\"categoryList\":[" +
            "{\"id\":\"2\",\"category\":\"Engineering\",\"status\":\"1\"," +
            "\"created_at\":\"2019-11-29 00:00:00\",\"updated_at\":\"2019-11-29 00:00:00\"}," +
            "{\"id\":\"1\",\"category\":\"Sales\",\"status\":\"1\"," +
            "\"created_at\":\"2019-11-29 00:00:00\",\"updated_at\":\"2019-11-29 00:00:00\"}]," +
            "\"0\":200}";
}
