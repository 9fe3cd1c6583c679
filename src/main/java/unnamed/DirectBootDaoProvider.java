/*
 * Supplies the IDirectBootDao that direct boot storage calls read and write through.
 */
package unnamed;

import com.zalrenex.maas360.android.directbootsupport.dao.IDirectBootDao;

public interface DirectBootDaoProvider {
    IDirectBootDao getDao();
}
