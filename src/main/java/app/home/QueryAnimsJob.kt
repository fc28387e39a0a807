/*
 * Returns the Room rows stored for one folder; requireContext throws if the fragment is detached.
 */
package app.home

import com.calvetec.charginganimation.chargingapp.db.AppDatabase
import com.calvetec.charginganimation.chargingapp.model.Anim

/**
 * Query Room cho 1 folder.
 */
suspend fun queryAnims(fragment: HomeFragment, folderPrefix: String): List<Anim> {
    val context = fragment.requireContext()
    val category = folderPrefix
    return AppDatabase.provider.getDatabase(context).animDao().getByFolder(category)
}
