/*
 * Supplies Gson with the full MoguData<Package> type for PackageCallback's parse.
 */
package app.download;

import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.bean.Package;

import com.google.gson.reflect.TypeToken;

class PackageTypeToken extends TypeToken<MoguData<Package>> {

	final PackageCallback callback;

	PackageTypeToken(PackageCallback context) {
		this.callback = context;
	}

}
