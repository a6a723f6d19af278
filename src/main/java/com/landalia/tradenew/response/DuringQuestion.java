/*
 * Holds a flat record of twelve String values, ids and answers alike, that Gson reads from JSON
 * and that is passed between Android components as a Parcelable. Most fields start as empty
 * strings, so a new or partly filled object returns "" rather than null from those getters.
 * writeToParcel and the Parcel constructor share one field order. The parcel path can also carry
 * nulls, which then replace the empty-string defaults.
 */
package com.landalia.tradenew.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DuringQuestion implements Parcelable {
    public final static Parcelable.Creator<DuringQuestion> CREATOR = new Creator<DuringQuestion>() {

        @SuppressWarnings({
                "unchecked"
        })
        public DuringQuestion createFromParcel(Parcel in) {
            return new DuringQuestion(in);
        }

        public DuringQuestion[] newArray(int size) {
            return (new DuringQuestion[size]);
        }

    };
    /**
     * Defaults to "", so a JSON reply with no id key leaves an empty string, not null, because
     * Gson builds the object through the no-argument constructor where field initialisers run.
     */
    @Expose
    @SerializedName("id")
    private String id ="";
    /**
     * Unlike the other fields, categoryId and questionTypeId have no default and stay null until
     * set or read from JSON.
     */
    @Expose
    @SerializedName("category_id")
    private String categoryId;
    @Expose
    @SerializedName("question_type_id")
    private String questionTypeId;
    @Expose
    @SerializedName("account_name_job_site")
    private String accountNameJobSite="";
    @Expose
    @SerializedName("contact_name")
    private String contactName="";
    @Expose
    @SerializedName("vip_customer")
    private String vipCustomer="";
    @Expose
    @SerializedName("efa_abc")
    private String efaAbc="";
    @Expose
    @SerializedName("call_planned")
    private String callPlanned="";
    @Expose
    @SerializedName("objective")
    private String objective="";
    @Expose
    @SerializedName("demo_done")
    private String demoDone="";
    @Expose
    @SerializedName("summary_and_next_action_step")
    private String summaryAndNextActionStep="";
    @Expose
    @SerializedName("mandatory")
    private String mandatory="";

    /**
     * Gson calls this constructor, which lets the empty-string initialisers take effect for keys
     * the JSON omits.
     */
    public DuringQuestion() {
    }

    public String getAccountNameJobSite() {
        return accountNameJobSite;
    }

    public String getCallPlanned() {
        return callPlanned;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getContactName() {
        return contactName;
    }

    public String getDemoDone() {
        return demoDone;
    }

    public String getEfaAbc() {
        return efaAbc;
    }

    public String getId() {
        return id;
    }

    public String getMandatory() {
        return mandatory;
    }

    public String getObjective() {
        return objective;
    }

    public String getQuestionTypeId() {
        return questionTypeId;
    }

    public String getSummaryAndNextActionStep() {
        return summaryAndNextActionStep;
    }

    public String getVipCustomer() {
        return vipCustomer;
    }

    public void setAccountNameJobSite(String accountNameJobSite) {
        this.accountNameJobSite = accountNameJobSite;
    }

    public void setCallPlanned(String callPlanned) {
        this.callPlanned = callPlanned;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setDemoDone(String demoDone) {
        this.demoDone = demoDone;
    }

    public void setEfaAbc(String efaAbc) {
        this.efaAbc = efaAbc;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMandatory(String mandatory) {
        this.mandatory = mandatory;
    }

    public void setObjective(String objective) {
        this.objective = objective;
    }

    public void setQuestionTypeId(String questionTypeId) {
        this.questionTypeId = questionTypeId;
    }

    public void setSummaryAndNextActionStep(String summaryAndNextActionStep) {
        this.summaryAndNextActionStep = summaryAndNextActionStep;
    }

    public void setVipCustomer(String vipCustomer) {
        this.vipCustomer = vipCustomer;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the twelve strings in declaration order; the Parcel constructor reads them back in
     * that order, so a new field has to be added at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.categoryId);
        dest.writeString(this.questionTypeId);
        dest.writeString(this.accountNameJobSite);
        dest.writeString(this.contactName);
        dest.writeString(this.vipCustomer);
        dest.writeString(this.efaAbc);
        dest.writeString(this.callPlanned);
        dest.writeString(this.objective);
        dest.writeString(this.demoDone);
        dest.writeString(this.summaryAndNextActionStep);
        dest.writeString(this.mandatory);
    }

    /**
     * The "" initialisers run before this body and are then overwritten, so a field that was null
     * when written comes back null; categoryId on a freshly built object is one example.
     */
    protected DuringQuestion(Parcel in) {
        this.id = in.readString();
        this.categoryId = in.readString();
        this.questionTypeId = in.readString();
        this.accountNameJobSite = in.readString();
        this.contactName = in.readString();
        this.vipCustomer = in.readString();
        this.efaAbc = in.readString();
        this.callPlanned = in.readString();
        this.objective = in.readString();
        this.demoDone = in.readString();
        this.summaryAndNextActionStep = in.readString();
        this.mandatory = in.readString();
    }
}
