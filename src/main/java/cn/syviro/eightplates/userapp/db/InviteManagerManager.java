/*
 * Static helpers that store and query invite contacts, each a name and a phone. They get the
 * InviteBeanDao from the Session singleton on every call, so they share no state of their own.
 */
package cn.syviro.eightplates.userapp.db;

import cn.syviro.eightplates.userapp.data.local.Session;
import cn.syviro.eightplates.userapp.ui.extension.InviteBean;
import cn.syviro.eightplates.userapp.ui.extension.InviteBeanDao;

import java.util.List;

public class InviteManagerManager {

    /**
     * No lookup is done first, so every call issues a fresh insert.
     */
    public static void saveHisory(String name, String phone){
        InviteBean bean = new InviteBean();
        bean.setName(name);
        bean.setPhone(phone);
        Session.getInstance().getInviteBeanDao().insert(bean);
    }


    /**
     * Matches the phone string exactly and returns every matching row, or an empty list when there
     * is none.
     */
    public static List<InviteBean> queryBycontent(String phone){
       return Session.getInstance().getInviteBeanDao().queryBuilder()
                .where(InviteBeanDao.Properties.Phone.eq(phone))
                .list();
    }


    public static List<InviteBean> queryAll(){
        return Session.getInstance().getInviteBeanDao().queryBuilder()
                .list();

    }
    public static void clearHistory(){
        Session.getInstance().getInviteBeanDao().deleteAll();
    }
    /**
     * All rows whose name matches exactly are removed together in a single transaction.
     */
    public static void deletData(String name){
        InviteBeanDao inviteBeanDao=Session.getInstance().getInviteBeanDao();
        List<InviteBean> list= inviteBeanDao.queryBuilder().where(InviteBeanDao.Properties.Name.eq(name)).list();
        if(null!=list){
            inviteBeanDao.deleteInTx(list);
        }

    }

}
