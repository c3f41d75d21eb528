/*
 * Property keys for the user profile fields passed to setUserProfile.
 */
package app.binding

enum class UmUserProperty(val value: String){
    PUID("puid"),
    IS_LOGIN("is_login"),
    LOGIN_TYPE("login_type"),
    NAME("name"),
    SEX("sex"),
    VIP_STATUS("vip_status"),
    PID("PID"),
    CID("CID");
}
