/*
 * Holds one doctor's data in memory as plain fields with getters and setters and no other logic.
 * The fields mirror the columns of the doctor_detail table, plus a Bitmap that has no column
 * there. Nothing is validated or copied: each setter stores the reference it is given, and each
 * getter returns it.
 */
package com.info.dto;

import android.graphics.Bitmap;

public class DoctorDto {
    /**
     * id and doctorServerId are ints, so they read 0 until set.
     */
    private int id;
    private int doctorServerId;
    /**
     * The six String fields from here through doctorImageName start as empty strings, so their
     * getters return "" rather than null until set. doctorExtension, doctorRoom and doctorTiming
     * have no initializer and start as null.
     */
    private  String doctorName="";
    private  String doctorContact="";
    private  String doctorEmail="";
    private  String doctorQualification="";
    private  String doctorCatagory="";
    private  String doctorImageName="";
    /**
     * Stays null until setDoctorImageBitmap is called. doctorImageName is held separately as text
     * and is not tied to this value.
     */
    private Bitmap doctorImageBitmap;
    private int doctorDepartmentId;
    private String doctorExtension;
    private String doctorRoom;

    public String getDoctorExtension() {
        return doctorExtension;
    }

    public void setDoctorExtension(String doctorExtension) {
        this.doctorExtension = doctorExtension;
    }

    public String getDoctorRoom() {
        return doctorRoom;
    }

    public void setDoctorRoom(String doctorRoom) {
        this.doctorRoom = doctorRoom;
    }

    public String getDoctorTiming() {
        return doctorTiming;
    }

    public void setDoctorTiming(String doctorTiming) {
        this.doctorTiming = doctorTiming;
    }

    /**
     * This field is declared after its accessors, which is allowed because Java fields may appear
     * anywhere in the class body, so the getter and setter above still refer to it.
     */
    private String doctorTiming;
    public String getDoctorImageName() {
        return doctorImageName;
    }

    public void setDoctorImageName(String doctorImageName) {
        this.doctorImageName = doctorImageName;
    }

    public Bitmap getDoctorImageBitmap() {
        return doctorImageBitmap;
    }

    public void setDoctorImageBitmap(Bitmap doctorImageBitmap) {
        this.doctorImageBitmap = doctorImageBitmap;
    }

    public int getDoctorDepartmentId() {
        return doctorDepartmentId;
    }

    public void setDoctorDepartmentId(int doctorDepartmentId) {
        this.doctorDepartmentId = doctorDepartmentId;
    }

    public String getDoctorQualification() {
        return doctorQualification;
    }

    public void setDoctorQualification(String doctorQualification) {
        this.doctorQualification = doctorQualification;
    }

    public String getDoctorCatagory() {
        return doctorCatagory;
    }

    public void setDoctorCatagory(String doctorCatagory) {
        this.doctorCatagory = doctorCatagory;
    }



    public int getDoctorServerId() {
        return doctorServerId;
    }

    public void setDoctorServerId(int doctorServerId) {
        this.doctorServerId = doctorServerId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getDoctorContact() {
        return doctorContact;
    }

    public void setDoctorContact(String doctorContact) {
        this.doctorContact = doctorContact;
    }

    public String getDoctorEmail() {
        return doctorEmail;
    }

    public void setDoctorEmail(String doctorEmail) {
        this.doctorEmail = doctorEmail;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
