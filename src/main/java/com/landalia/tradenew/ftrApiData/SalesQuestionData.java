/*
 * Holds one fixed JSON question set for category_id "1", which is the Sales id in the category
 * list string. It uses the same keys and nesting as the engineering question string. preQuestion
 * holds ids 1 to 3, duringQuestion is empty, and postQuestion holds ids 4 to 10.
 */
package com.landalia.tradenew.ftrApiData;

public class SalesQuestionData {
    /**
     * Question 3 is the only checkbox item and the only preQuestion whose mandatory value is "no".
     * Its three options are full sentences about hardware, software and service readiness. In
     * postQuestion, ids 4 and 5 are mandatory dropdowns, and ids 6 and 7 are mandatory textboxes
     * with null options. Ids 8 to 10 have mandatory set to "no". Id 8, typed Optional, lists the
     * same seven skill choices as the engineering set. As in that set, the literals fold into one
     * compile-time constant, and each \\/ becomes a JSON-escaped slash.
     */
    public static String SALES_QUESTION = "{\"status\":true,\"finalSubmit\":\"Pending\",\"category_id\":\"1\",\"questionOption\":" +
            "{\"preQuestion\":[" +
            "{\"question_id\":\"1\",\"option_type\":\"dropdown\",\"question_type_id\":\"1\",\"question_type\":\"Objective\",\"mandatory\":\"yes\",\"question\":\"Did the AM reach out to you before the day of field trip to communicate meeting time and place ?\",\"options\":[\"YES\",\"NO\"]}," +
            "{\"question_id\":\"2\",\"option_type\":\"dropdown\",\"question_type_id\":\"1\",\"question_type\":\"Objective\",\"mandatory\":\"yes\",\"question\":\"Is the AM prepared for the day ? Van Stock, Planned calls, Anchor Samples etc..\"," +
            "\"options\":[\"YES\",\"NO\"]}," +
            "{\"question_id\":\"3\",\"option_type\":\"checkbox\",\"question_type_id\":\"1\",\"question_type\":\"Objective\",\"mandatory\":\"no\",\"question\":\"Is the AM DEMO Ready ?\",\"options\":[\"Hardware - No naked tools, batteries charged, demo kits organized\\/clean, all INP's are on van & stock is trade specific.\"," +
            "\"Software - All apps downloaded and ready (HOL, Landalia Connect etc.)\",\"Services - Can explain ON!Track, Profis Engineering and all VIP offering\"]}]," +
            "\"duringQuestion\":[],\"postQuestion\":[{\"question_id\":\"4\",\"option_type\":\"dropdown\",\"question_type_id\":\"3\",\"question_type\":\"Objective\",\"mandatory\":\"yes\",\"question\":\"Have all calls been closed and follow-up calls created in BYD ?\",\"options\":[\"YES\",\"NO\",\"NOT OBSERVED\"]}," +
            "{\"question_id\":\"5\",\"option_type\":\"dropdown\",\"question_type_id\":\"3\",\"question_type\":\"Objective\",\"mandatory\":\"yes\",\"question\":\"Did the AM use most or all the productivity tools ? BYD, Trade App, Loyalty Tool, other mobile apps etc..:\",\"options\":[\"YES\",\"NO\"]}," +
            "{\"question_id\":\"6\",\"option_type\":\"textbox\",\"question_type_id\":\"3\",\"question_type\":\"Subjective\",\"mandatory\":\"yes\",\"question\":\"What went well today ?\",\"options\":null}," +
            "{\"question_id\":\"7\",\"option_type\":\"textbox\",\"question_type_id\":\"3\",\"question_type\":\"Subjective\",\"mandatory\":\"yes\",\"question\":\"Have you made progress based on last field trip discussion: What progress has been made ?\",\"options\":null}," +
            "{\"question_id\":\"8\",\"option_type\":\"textbox\",\"question_type_id\":\"3\",\"question_type\":\"Optional\",\"mandatory\":\"no\",\"question\":\"Skills\\/Competency (Top 3 Areas To Focus & Improve)\",\"options\":[\"N\\/A\",\"Developing yourself & others\",\"Working with others\",\"Getting things done\",\"Understanding and Defining what needs to be done\",\"Understanding the Business\",\"Functional expertise\"]}," +
            "{\"question_id\":\"9\",\"option_type\":\"textbox\",\"question_type_id\":\"3\",\"question_type\":\"Subjective\",\"mandatory\":\"no\",\"question\":\"Expectations before next field trip:\",\"options\":null}," +
            "{\"question_id\":\"10\",\"option_type\":\"textbox\",\"question_type_id\":\"3\",\"question_type\":\"Subjective\",\"mandatory\":\"no\",\"question\":\"Remarks (If Any):\",\"options\":null}]},\"0\":200}";
}
