/*
 * Groups three question lists (pre, during and post) and passes them between components as a
 * Parcelable. Each list field names a converter class, so Room can store each list in a single
 * column. writeToParcel writes the lists in the order pre, during, post, and the Parcel
 * constructor rebuilds each one with its element type's CREATOR in that same order. A list missing
 * from the JSON stays null and also survives a Parcel round trip as null.
 */
package com.landalia.tradenew.response;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.TypeConverters;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.landalia.tradenew.database.DuringQuestionTypeConverter;
import com.landalia.tradenew.database.PostQuestionTypeConverter;
import com.landalia.tradenew.database.PreQuestionTypeConverter;

import java.util.List;

public class QuestionOption implements Parcelable {

    /**
     * PreQuestionTypeConverter turns this list into a value Room can store in the preQuestion
     * column and back; the other two lists each name their own converter class.
     */
    @SerializedName("preQuestion")
    @Expose
    @ColumnInfo(name = "preQuestion")
    @TypeConverters(PreQuestionTypeConverter.class)
    private List<PreQuestion> preQuestion = null;
    @SerializedName("duringQuestion")
    @Expose
    @ColumnInfo(name = "duringQuestion")
    @TypeConverters(DuringQuestionTypeConverter.class)
    private List<DuringQuestion> duringQuestion = null;
    @SerializedName("postQuestion")
    @Expose
    @ColumnInfo(name = "postQuestion")
    @TypeConverters(PostQuestionTypeConverter.class)
    private List<PostQuestion> postQuestion = null;

    public List<DuringQuestion> getDuringQuestion() {
        return duringQuestion;
    }

    public List<PostQuestion> getPostQuestion() {
        return postQuestion;
    }

    public List<PreQuestion> getPreQuestion() {
        return preQuestion;
    }

    public void setDuringQuestion( List<DuringQuestion> duringQuestion ) {
        this.duringQuestion = duringQuestion;
    }

    public void setPostQuestion( List<PostQuestion> postQuestion ) {
        this.postQuestion = postQuestion;
    }

    public void setPreQuestion( List<PreQuestion> preQuestion ) {
        this.preQuestion = preQuestion;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel( Parcel dest, int flags ) {
        // writeTypedList calls each element's writeToParcel and writes a null marker for a null
        // list. The constructor relies on this exact order.
        dest.writeTypedList( this.preQuestion );
        dest.writeTypedList( this.duringQuestion );
        dest.writeTypedList( this.postQuestion );
    }

    public QuestionOption() {
    }

    /**
     * Each list must be read with its own element type's CREATOR; using the wrong one would
     * misread that list and shift every list after it.
     */
    protected QuestionOption( Parcel in ) {
        this.preQuestion = in.createTypedArrayList( PreQuestion.CREATOR );
        this.duringQuestion = in.createTypedArrayList( DuringQuestion.CREATOR );
        this.postQuestion = in.createTypedArrayList( PostQuestion.CREATOR );
    }

    /**
     * Android reads this static field by name to rebuild QuestionOption objects and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<QuestionOption> CREATOR = new Parcelable.Creator<QuestionOption>() {
        @Override
        public QuestionOption createFromParcel( Parcel source ) {return new QuestionOption( source );}

        @Override
        public QuestionOption[] newArray( int size ) {return new QuestionOption[size];}
    };
}
