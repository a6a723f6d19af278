/*
 * Holds one fixed JSON question set for category_id "2", which is the Engineering id in the
 * category list string, with finalSubmit set to "Pending". Its questionOption object splits
 * questions into preQuestion (ids 11 and 12), an empty duringQuestion array and postQuestion (ids
 * 13 to 19). Each question carries question_id, option_type, question_type_id, question_type,
 * mandatory, question and options, where options is either an array of choices or null.
 */
package com.landalia.tradenew.ftrApiData;

public class EngineeringQuestionData
{
    /**
     * Every piece is a string literal, so the + chain is a compile-time constant folded into a
     * single string. Each \\/ in the Java source becomes \/ in the JSON text, which a JSON parser
     * reads as a plain slash. All preQuestion items use question_type_id "1" and all postQuestion
     * items use "3". Ids 13 and 14 are dropdowns with YES and NO choices, and 13 adds NOT
     * OBSERVED. Id 17 lists seven skill areas, starting with "N/A".
     */
    public static String ENGINEERING_QUESTION = "{\"status\":true,\"finalSubmit\":\"Pending\",\"category_id\":\"2\"," +
            "\"questionOption\":{\"preQuestion\":" +
            "[{\"question_id\":\"11\",\"option_type\":\"dropdown\"," +
            "\"question_type_id\":\"1\",\"question_type\":\"Objective\",\"mandatory\":\"yes\"," +
            "\"question\":\"Did the SC reach out to you before the day of field trip to " +
            "communicate meeting time and place ?\",\"options\":[\"YES\",\"NO\"]}," +
            "{\"question_id\":\"12\",\"option_type\":\"dropdown\",\"question_type_id\":\"1\"," +
            "\"question_type\":\"Objective\",\"mandatory\":\"yes\"," +
            "\"question\":\"Is the SC prepared for the day ? Planned calls, Anchor Samples etc..\"," +
            "\"options\":[\"YES\",\"NO\"]}]," +
            "\"duringQuestion\":[]," +
            "\"postQuestion\":[{\"question_id\":\"13\",\"option_type\":\"dropdown\"," +
            "\"question_type_id\":\"3\",\"question_type\":\"Objective\",\"mandatory\":\"yes\",\"question\":" +
            "\"Have all calls been closed and follow-up calls created in BYD ?\"," +
            "\"options\":[\"YES\",\"NO\",\"NOT OBSERVED\"]},{\"question_id\":\"14\"," +
            "\"option_type\":\"dropdown\",\"question_type_id\":\"3\",\"question_type\":\"Objective\"," +
            "\"mandatory\":\"yes\",\"question\":\"Did the SC use most or all the productivity tools ? BYD,Profis Engineering etc..:\",\"options\":[\"YES\",\"NO\"]}," +
            "{\"question_id\":\"15\",\"option_type\":\"dropdown\",\"question_type_id\":\"3\"," +
            "\"question_type\":\"Subjective\",\"mandatory\":\"yes\",\"question\":\"What went well today ?\"," +
            "\"options\":null},{\"question_id\":\"16\",\"option_type\":\"dropdown\",\"question_type_id\":\"3\"," +
            "\"question_type\":\"Subjective\",\"mandatory\":\"yes\"," +
            "\"question\":" + "\"Have you made progress based on last field trip discussion: What progress has been made ?\"" + "," +
            "\"options\":null},{\"question_id\":\"17\"," +
            "\"option_type\":\"textbox\",\"question_type_id\":\"3\",\"question_type\":\"Optional\"," +
            "\"mandatory\":\"no\",\"question\":\"Skills\\/Competency (Top 3 Areas To Focus & Improve)\"" + "," + "\"options\":[\"N\\/A\",\"Developing yourself & others\",\"Working with others\",\"Getting things done\",\"Understanding and Defining what needs to be done\",\"Understanding the Business\",\"Functional expertise\"]},{\"question_id\":\"18\",\"option_type\":\"textbox\",\"question_type_id\":\"3\",\"question_type\":\"Subjective\",\"mandatory\":\"no\",\"question\":\"Expectations before next field trip:\",\"options\":null},{\"question_id\":\"19\",\"option_type\":\"textbox\",\"question_type_id\":\"3\",\"question_type\":\"Subjective\",\"mandatory\":\"no\",\"question\":\"Remarks (If Any):\",\"options\":null}]},\"0\":200}";
}
