/*
 * Describes a question with its options, type ids and selected answer, read by Gson from JSON and
 * passed between Android components as a Parcelable. Each @SerializedName key maps one JSON member
 * onto a private field, and all values but options stay strings. writeToParcel and the protected
 * Parcel constructor must list the fields in the same order, since a Parcel holds no field names,
 * only a sequence of values. CREATOR is the entry point Android uses to call that constructor.
 */
package com.landalia.tradenew.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PreQuestion implements Parcelable {

    @SerializedName("category_id")
    @Expose
    private String categoryId;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("mandatory")
    @Expose
    private String mandatory;
    @SerializedName("option_type")
    @Expose
    private String optionType;
    /**
     * If the JSON has no options member the list stays null, so callers must check for null before
     * iterating it.
     */
    @SerializedName("options")
    @Expose
    private List<String> options = null;
    @SerializedName("question")
    @Expose
    private String question;
    @SerializedName("question_id")
    @Expose
    private String questionId;
    @SerializedName("question_type")
    @Expose
    private String questionType;
    @SerializedName("question_type_id")
    @Expose
    private String questionTypeId;
    /**
     * The JSON key is camelCase here, unlike the snake_case keys above.
     */
    @SerializedName("selectedAnswer")
    @Expose
    private String selectedAnswer;

    public String getCategoryId() {
        return categoryId;
    }

    public String getId() {
        return id;
    }

    public String getMandatory() {
        return mandatory;
    }

    public String getOptionType() {
        return optionType;
    }

    public List<String> getOptions() {
        return options;
    }

    public String getQuestion() {
        return question;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getQuestionType() {
        return questionType;
    }

    public String getQuestionTypeId() {
        return questionTypeId;
    }

    public String getSelectedAnswer() {
        return selectedAnswer;
    }

    public void setCategoryId( String categoryId ) {
        this.categoryId = categoryId;
    }

    public void setId( String id ) {
        this.id = id;
    }

    public void setMandatory( String mandatory ) {
        this.mandatory = mandatory;
    }

    public void setOptionType( String optionType ) {
        this.optionType = optionType;
    }

    public void setOptions( List<String> options ) {
        this.options = options;
    }

    public void setQuestion( String question ) {
        this.question = question;
    }

    public void setQuestionId( String questionId ) {
        this.questionId = questionId;
    }

    public void setQuestionType( String questionType ) {
        this.questionType = questionType;
    }

    public void setQuestionTypeId( String questionTypeId ) {
        this.questionTypeId = questionTypeId;
    }

    public void setSelectedAnswer( String selectedAnswer ) {
        this.selectedAnswer = selectedAnswer;
    }

    /**
     * Zero means no file descriptors are contained in the flattened object.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel( Parcel dest, int flags ) {
        dest.writeString( this.id );
        dest.writeString( this.questionId );
        dest.writeString( this.optionType );
        dest.writeString( this.questionTypeId );
        dest.writeString( this.categoryId );
        dest.writeString( this.questionType );
        dest.writeString( this.mandatory );
        dest.writeString( this.selectedAnswer );
        dest.writeString( this.question );
        dest.writeStringList( this.options );
    }

    /**
     * Mirrors writeToParcel step for step; a null string or a null options list that was written
     * reads back as null.
     */
    protected PreQuestion( Parcel in ) {
        this.id = in.readString();
        this.questionId = in.readString();
        this.optionType = in.readString();
        this.questionTypeId = in.readString();
        this.categoryId = in.readString();
        this.questionType = in.readString();
        this.mandatory = in.readString();
        this.selectedAnswer = in.readString();
        this.question = in.readString();
        // createStringArrayList allocates a fresh ArrayList for the strings written by
        // writeStringList.
        this.options = in.createStringArrayList();
    }

    /**
     * Android reads this static field by name to rebuild PreQuestion instances and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<PreQuestion> CREATOR = new Parcelable.Creator<PreQuestion>() {
        @Override
        public PreQuestion createFromParcel( Parcel source ) {return new PreQuestion( source );}

        @Override
        public PreQuestion[] newArray( int size ) {return new PreQuestion[size];}
    };
}
