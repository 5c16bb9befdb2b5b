/*
 * Both strings are stored unchanged. The constructor appears above the fields it assigns, which
 * Java allows.
 */
package cn.syviro.eightplates.userapp.event;

/**
 * 更新Profile事件
 * ObjType：参数类型：昵称，性别，电话，生日等
 * ObjContent：参数内容：详细内容
 */
public class ProfileEvent {
    public ProfileEvent(String objType, String objContent) {
        this.objType = objType;
        this.objContent = objContent;
    }

    public String objType;
    public String objContent;
}
