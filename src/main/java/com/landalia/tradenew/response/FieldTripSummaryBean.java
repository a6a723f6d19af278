/*
 * Describes one summary row of three whole-number totals plus several name, code and date strings,
 * which Gson reads from JSON and Room stores in its own table. Each row gets a generated integer
 * key, uid. The totals are primitive ints, so a missing JSON key leaves them at 0 and the columns
 * never hold null. Field names keep the snake_case of the JSON keys, so column names, JSON keys
 * and accessor names all line up.
 */
package com.landalia.tradenew.response;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Entity
public class FieldTripSummaryBean {

    /**
     * With autoGenerate, Room treats a uid of 0 as unset on insert and assigns the next key, so
     * new rows should keep the default 0. Gson would fill it from a JSON key named uid.
     */
    @PrimaryKey(autoGenerate = true)
    @NonNull
    @Expose
    private int uid;

    /**
     * Primitive int: a missing key or a JSON null leaves it at 0, because Gson does not assign
     * null to primitive fields.
     */
    @NonNull
    @ColumnInfo(name="demo_done")
    @Expose
    @SerializedName(value = "demo_done")
    private int demo_done;

    @ColumnInfo(name="category_id")
    @Expose
    @SerializedName(value = "category_id")
    private String category_id;

    @ColumnInfo(name="am_or_sc_name")
    @Expose
    @SerializedName(value = "am_or_sc_name")
    private String am_or_sc_name;


    @ColumnInfo(name="code")
    @Expose
    @SerializedName(value = "code")
    private String code;

    @ColumnInfo(name="head_name")
    @Expose
    @SerializedName(value ="head_name")
    private String head_name;

    @NonNull
    @ColumnInfo(name="number_of_call_planned")
    @Expose
    @SerializedName(value ="number_of_call_planned")
    private int number_of_call_planned;

    @ColumnInfo(name="start_date")
    @Expose
    @SerializedName(value ="start_date")
    private String start_date;

    @ColumnInfo(name="team_leader_name")
    @Expose
    @SerializedName(value ="team_leader_name")
    private String team_leader_name;

    @NonNull
    @ColumnInfo(name="total_call")
    @Expose
    @SerializedName(value ="total_call")
    private int total_call;

    public String getAm_or_sc_name() {
        return am_or_sc_name;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getCode() {
        return code;
    }

    public int getDemo_done() {
        return demo_done;
    }

    public String getHead_name() {
        return head_name;
    }

    public int getNumber_of_call_planned() {
        return number_of_call_planned;
    }

    public String getStart_date() {
        return start_date;
    }

    public String getTeam_leader_name() {
        return team_leader_name;
    }

    public int getTotal_call() {
        return total_call;
    }

    public int getUid() {
        return uid;
    }

    public void setAm_or_sc_name(String am_or_sc_name) {
        this.am_or_sc_name = am_or_sc_name;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDemo_done(int demo_done) {
        this.demo_done = demo_done;
    }

    public void setHead_name(String head_name) {
        this.head_name = head_name;
    }

    public void setNumber_of_call_planned(int number_of_call_planned) {
        this.number_of_call_planned = number_of_call_planned;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public void setTeam_leader_name(String team_leader_name) {
        this.team_leader_name = team_leader_name;
    }

    public void setTotal_call(int total_call) {
        this.total_call = total_call;
    }

    /**
     * Room writes the stored key back through this setter when it reads rows, since the field is
     * private.
     */
    public void setUid(int uid) {
        this.uid = uid;
    }
}
