/*
 * Same eight-field promo code record as PromoModel and PromoModelA. None of the three extends
 * another, so copying between them must be done field by field.
 */
package org.fenrivio.model;

public class PromoModelB {
    public String created_by;
    public String created_on;
    public String received_by;
    public String transferred_to;
    public String amount;
    public String promocode_status;
    public String promocode_image;
    public String code_id;

    /**
     * Leaves every field null until set.
     */
    public PromoModelB(){}

    /**
     * code_id comes last in the arguments. The order matches the field declarations and the other
     * two promo types, so values copied between them line up position by position.
     */
    public PromoModelB(String created_by, String created_on, String received_by, String transferred_to, String amount, String promocode_status, String promocode_image, String code_id) {
        this.created_by = created_by;
        this.created_on = created_on;
        this.received_by = received_by;
        this.transferred_to = transferred_to;
        this.amount = amount;
        this.promocode_status = promocode_status;
        this.promocode_image = promocode_image;
        this.code_id = code_id;
    }

    /**
     * Returns null if neither the constructor nor setCode_id supplied a value.
     */
    public String getCode_id() {
        return code_id;
    }

    public void setCode_id(String code_id) {
        this.code_id = code_id;
    }

    public String getCreated_by() {
        return created_by;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public String getCreated_on() {
        return created_on;
    }

    public void setCreated_on(String created_on) {
        this.created_on = created_on;
    }

    public String getReceived_by() {
        return received_by;
    }

    public void setReceived_by(String received_by) {
        this.received_by = received_by;
    }

    public String getTransferred_to() {
        return transferred_to;
    }

    public void setTransferred_to(String transferred_to) {
        this.transferred_to = transferred_to;
    }

    /**
     * Amount is returned as the stored string, unparsed.
     */
    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * Returns whatever status text was last set; no set of allowed values is enforced.
     */
    public String getPromocode_status() {
        return promocode_status;
    }

    public void setPromocode_status(String promocode_status) {
        this.promocode_status = promocode_status;
    }

    public String getPromocode_image() {
        return promocode_image;
    }

    public void setPromocode_image(String promocode_image) {
        this.promocode_image = promocode_image;
    }
}
