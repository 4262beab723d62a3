/*
 * Picks an icon image path for a file name or descriptor string, and picks one of two icons for a
 * provider name. getDocumentSuffix lowercases and trims its input, then runs a fixed chain of
 * nested if/else groups of substring tests. The first group that matches decides the result, so
 * the order of the groups decides which icon wins when a string holds substrings from several
 * groups. The class holds no fields, so both methods are stateless and can be called in any order.
 */
package se.zalrodex.helper.gespagemobile;

public class FileTypes {

	/**
	 * Returns a relative image path. Null input gives the unknown icon, and so does any string
	 * that no group matches. Matching uses contains, not endsWith, so an extension anywhere in the
	 * string counts. For example, "report.pdf.txt" misses the image, Word and rich-text groups,
	 * hits ".txt" in the text group, and never reaches the pdf test.
	 */
	public String getDocumentSuffix(String fileName) {
		String filePicture = "";
		if (fileName != null) {
			// Every pattern below is lowercase, so this one conversion makes all matching
			// case-insensitive. The later toLowerCase calls return the same string.
			fileName = fileName.toLowerCase().trim();
			// Image extensions are tested first. Any name containing "foto" is also treated as a
			// picture, whatever its extension.
			if (fileName.contains(".gif") || fileName.contains(".jpg")
					|| fileName.contains(".png") || fileName.contains(".tif")
					|| fileName.contains(".svg") || fileName.contains(".bmp")
					|| fileName.contains(".odg") || fileName.contains(".sdd")
					|| fileName.contains(".sda") || fileName.contains(".sxd")
					|| fileName.contains(".xcf") || fileName.contains(".jpeg")
					|| fileName.contains(".jpe") || fileName.contains(".ico")
					|| fileName.contains(".eps") || fileName.contains(".psd")
					|| fileName.toLowerCase().contains("foto")) {
				filePicture = "image/toprint/picture.png";
			} else {
				// ".doc" also matches ".docx". The Google document MIME string contains ".doc"
				// ("google-apps.document"), so it is excluded here to let it reach the
				// advance_text group below.
				if ((fileName.contains(".doc") && !fileName
						.contains("application/vnd.google-apps.document"))
						|| fileName.toLowerCase().contains("microsoft word")
						|| fileName.toLowerCase().contains(
								"microsoft office word")) {
					filePicture = "image/toprint/word.png";
				} else {
					if (fileName.contains(".mcw") || fileName.contains(".wps")
							|| fileName.contains(".odt")
							|| fileName.contains(".sxw")
							|| fileName.contains(".sdw")
							|| fileName
									.contains("application/vnd.google-apps.document")) {
						filePicture = "image/toprint/advance_text.png";
					} else {
						// Plain text and config-like extensions go here. Because this group runs
						// before the web group, a name such as "service.xml" gets the text icon
						// even though it also looks web-related.
						if (fileName.contains(".txt")
								|| fileName.contains(".ini")
								|| fileName.contains(".conf")
								|| fileName.contains(".asc")
								|| fileName.contains(".rtf")
								|| fileName.contains(".ans")
								|| fileName.contains(".xml")
								|| fileName.contains(".log")
								|| fileName
										.contains("application/vnd.google-apps.site")
								|| fileName
										.contains("application/vnd.google-apps.map")) {
							filePicture = "image/toprint/text.png";
						} else {
							// ".xls" also matches ".xlsx".
							if ((fileName.contains(".xlw")
									|| fileName.contains(".xls") || fileName
										.toLowerCase().contains(
												"microsoft excel")) || fileName
									.toLowerCase().contains(
											"microsoft office excel")) {
								filePicture = "image/toprint/excel.png";
							} else {
								if (fileName.contains(".ods")
										|| fileName.contains(".sxl")
										|| fileName.contains(".skv")
										|| fileName.contains(".csv")
										|| fileName.contains(".sdc")
										|| fileName
												.contains("application/vnd.google-apps.spreadsheet")) {
									filePicture = "image/toprint/chart.png";
								} else {
									if (fileName.contains(".ppt")
											|| fileName.toLowerCase().contains(
													"microsoft powerpoint")
											|| fileName
													.toLowerCase()
													.contains(
															"microsoft office powerpoint")) {
										filePicture = "image/toprint/powerpoint.png";
									} else {
										if (fileName.contains(".odp")
												|| fileName.contains(".sxi")
												|| fileName
														.contains("application/vnd.google-apps.presentation")) {
											filePicture = "image/toprint/presentation.png";
										} else {
											if (fileName.contains("outbind")
													|| fileName
															.contains("mail.google")
													|| fileName
															.contains("mobiprint")
													|| fileName
															.contains("gmail")
													|| fileName
															.contains("mhtml:mid")
													|| fileName
															.toLowerCase()
															.contains(
																	"microsoft outlook")
													|| fileName
															.toLowerCase()
															.contains(
																	"microsoft office outlook")) {
												filePicture = "image/toprint/mail.png";
											} else {
												if (fileName.contains(".xps")) {
													filePicture = "image/toprint/xps.png";
												} else {
													// This test has no leading dot, so any remaining
													// name that contains "pdf" anywhere gets the pdf
													// icon.
													if (fileName.contains("pdf")) {
														filePicture = "image/toprint/pdf.png";
													} else {
														// "http" alone already matches every string
														// containing "https". "www" and "xsd" also match
														// anywhere in the name.
														if (fileName
																.contains("https")
																|| fileName
																		.contains("http")
																|| fileName
																		.contains("www")
																|| fileName
																		.contains(".htm")
																|| fileName
																		.contains(".xhtml")
																|| fileName
																		.contains(".jsp")
																|| fileName
																		.contains(".asp")
																|| fileName
																		.contains(".php")
																|| fileName
																		.contains(".html")
																|| fileName
																		.contains("xsd")
																|| fileName
																		.contains("wsdl")
																|| fileName
																		.contains("wikipedia")) {
															filePicture = "image/toprint/www.png";
														} else {
															// This is a catch-all for names like "Untitled
															// document" that no extension test matched. The
															// Google document MIME string never gets here
															// because the group above has already taken it.
															if (fileName
																	.toLowerCase()
																	.contains(
																			"document")
																	|| fileName
																			.contains("test page")
																	|| fileName
																			.contains("testsida")) {
																filePicture = "image/toprint/advance_text.png";
															} else {
																if (fileName
																		.toLowerCase()
																		.contains(
																				"spreadsheet")) {
																	filePicture = "image/toprint/chart.png";
																} else {
																	if (fileName
																			.toLowerCase()
																			.contains(
																					"presentation")) {
																		filePicture = "image/toprint/presentation.png";
																	} else {
																		// "backfolder" also contains "folder", so it is tested first
																		if (fileName
																				.toLowerCase()
																				.contains(
																						"backfolder")) {
																			filePicture = "image/gicon/arrow_up_32.png";
																		}else{
																			if(fileName
																					.toLowerCase()
																					.contains(
																							"folder")){
																				filePicture = "image/gicon/folder_32.png";
																			}else{
																				filePicture = "image/toprint/unknown.png";
																			}
																		}
																	}
																}
															}
														}
													}

												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		} else {
			// Null input skips every substring test.
			filePicture = "image/toprint/unknown.png";
		}

		return filePicture;
	}

	/**
	 * The provider name is lowercased without a null check, so null input throws
	 * NullPointerException. Any name not containing "google drive" gets the mydoc icon, and the
	 * parameter variable is reused to hold the returned path.
	 */
	public String getMydocumentType(String mobiPrintProvider) {
		mobiPrintProvider = mobiPrintProvider.toLowerCase().trim();
		if (mobiPrintProvider.contains("google drive")) {
			mobiPrintProvider = "image/toprint/google.png";
		} else {
			mobiPrintProvider = "image/toprint/mydoc.png";
		}
		return mobiPrintProvider;
	}
}
