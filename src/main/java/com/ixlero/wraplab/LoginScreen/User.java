/*
 * The app's user record that UserHelper writes to SharedPreferences as Gson text and reads back.
 * LoginActivity fills it on sign-in or leaves it mostly empty for a guest. It nests a
 * DiscountData, a RewardPointData and a list of AddressData, so saving this object saves all of
 * them together. Edits to a loaded User stay in memory until saveCurrentUser is called.
 */
package com.ixlero.wraplab.LoginScreen;

import com.ixlero.wraplab.OrderTypePage.AddressData;
import java.util.ArrayList;

/**
 * The app's user.
 */
public class User {
    /**
     * String fields start as "". Gson creates the object through the implicit no-argument
     * constructor, so keys missing from stored text keep this default.
     */
    public String customer_id = "";
    public String sync_id = "";
    /**
     * For an email sign-in LoginActivity stores the email here as well as in email.
     */
    public String profile_id = "";
    public String name = "";
    public String email = "";
    public String contact_no = "";
    public String gender = "";
    public String date_of_birth = "";
    public String login_type = "";
    /**
     * Has a getter but no setter here; it can only be assigned by direct field access or by Gson.
     */
    public String picture_url = "";
    /**
     * Defaults to false, so a new or guest User does not skip the login screen.
     */
    public boolean login;
    /**
     * Defaults to 0 until set; LoginActivity sets 1 for email sign-in and 3 for guest.
     */
    public int type;
    public String loyalty_program = "";
    public String program_type = "";
    public String programPunch_card_type = "";
    public String discount_programs = "";
    public String reward_programs = "";
    /**
     * The discount and reward-point objects have no initialiser. They stay null on a new User and
     * on any stored one whose text lacks them, so callers of their getters must check for null.
     */
    public DiscountData discountData;
    public RewardPointData rewardPointData;
    /**
     * Starts empty. The getter returns this same list, so adding an address through it changes
     * this User, but it reaches storage only after the User is saved again.
     */
    public ArrayList<AddressData> addressDataArrayList = new ArrayList<>();

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getSync_id() {
        return sync_id;
    }

    public void setSync_id(String sync_id) {
        this.sync_id = sync_id;
    }

    public String getProfile_id() {
        return profile_id;
    }

    public void setProfile_id(String profile_id) {
        this.profile_id = profile_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getContact_no() {
        return contact_no;
    }

    public void setContact_no(String contact_no) {
        this.contact_no = contact_no;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getDate_of_birth() {
        return date_of_birth;
    }

    public void setDate_of_birth(String date_of_birth) {
        this.date_of_birth = date_of_birth;
    }

    public String getLogin_type() {
        return login_type;
    }

    public void setLogin_type(String login_type) {
        this.login_type = login_type;
    }

    public String getPicture_url() {
        return picture_url;
    }

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLoyalty_program() {
        return loyalty_program;
    }

    public void setLoyalty_program(String loyalty_program) {
        this.loyalty_program = loyalty_program;
    }

    public void setProgram_type(String program_type) {
        this.program_type = program_type;
    }

    public void setProgramPunch_card_type(String programPunch_card_type) {
        this.programPunch_card_type = programPunch_card_type;
    }

    public void setDiscount_programs(String discount_programs) {
        this.discount_programs = discount_programs;
    }

    public void setReward_programs(String reward_programs) {
        this.reward_programs = reward_programs;
    }

    public DiscountData getDiscountData() {
        return discountData;
    }

    public void setDiscountData(DiscountData discountData) {
        this.discountData = discountData;
    }

    public RewardPointData getRewardPointData() {
        return rewardPointData;
    }

    public void setRewardPointData(RewardPointData rewardPointData) {
        this.rewardPointData = rewardPointData;
    }

    public ArrayList<AddressData> getAddressDataArrayList() {
        return addressDataArrayList;
    }
}
