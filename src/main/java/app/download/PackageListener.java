/*
 * Lets a caller supply a package URL to download or ask for a new lookup.
 */
package app.download;

public interface PackageListener {
	void onPackageUrl(String url);

	void onCancel();
}
