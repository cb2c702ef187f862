/*
 * Parses text that starts with the MECARD: prefix into a scanned Lead. The prefix is stripped, the
 * rest is split on semicolons into key:value fields, and each known key fills one lead field;
 * unknown keys and fields without a value are skipped. The full input is kept on the lead as raw
 * badge text.
 */
package com.zenlavo.zenrazo.ui.scan.controller;

import app.model2.Lead;
import app.model2.LeadMappingKt;

import address.Address;

import com.zenlavo.zenrazo.backend.services.lead.EntryType;

public final class MecardFormat {
    public static final String TITLE = "TITLE";
    public static final String ORGANIZATION = "ORG";
    public static final String NAME = "N";
    public static final String PHONE = "TEL";
    public static final String ADDRESS = "ADR";
    public static final String EMAIL = "EMAIL";

    private MecardFormat() {
    }

    public static Lead createMecardBasedLead(String text) {
        // Text that is not a meCard yields null rather than an empty lead, so callers must check
        // the result.
        if (!matches(text)) {
            return null;
        }
        String[] listDetails = text.replaceFirst("^MECARD:", "").split(";");
        Lead leadFromScan = LeadMappingKt.fromSource(EntryType.SCANNED);
        String[] split;
        for (String eachDetails : listDetails) {
            // Splitting on every colon keeps only the text up to a second colon, so EMAIL:a:b
            // stores a; a key with an empty value such as TEL: splits to one element and is
            // skipped.
            split = eachDetails.split(":");

            if (split.length < 2) {
                continue;
            }
            // Keys match case-sensitively, and a repeated key overwrites the value set by the
            // earlier one.
            switch (split[0]) {
                case NAME:
                    String[] nameFields = split[1].split(",");
                    if (nameFields.length > 0) {
                        // N:Doe,John sets last name Doe and first name John, while N:John sets
                        // only the first name.
                        if (nameFields.length > 1) {
                            leadFromScan.setLastName(nameFields[0]);
                            leadFromScan.setFirstName(nameFields[1]);
                        } else {
                            leadFromScan.setFirstName(nameFields[0]);
                        }
                    }
                    break;
                case ORGANIZATION:
                    leadFromScan.setCompany(split[1]);
                    break;
                case TITLE:
                    leadFromScan.setTitle(split[1]);
                    break;
                case PHONE:
                    leadFromScan.setWorkPhone(split[1]);
                    break;
                case ADDRESS:
                    String[] addressFields = split[1].split(",");
                    // Strings are trimmed to improve formatting of this method.
                    for (int i = 0; i < addressFields.length; i++) {
                        addressFields[i] = addressFields[i].trim();
                    }

                    // A value made only of commas, such as ADR:,, splits to an empty array, so no
                    // address is set; split also drops trailing empty fields, so a trailing comma
                    // adds no field.
                    if (addressFields.length > 0) {
                        String street = addressFields[0];
                        String city = null;
                        String region = null;
                        String postcode = null;
                        String additionalInfo = null;
                        String country = null;

                        if (addressFields.length == 2) {
                            // if we have two fields, assume a simplified scheme:
                            //   street,city
                            //
                            city = addressFields[1];
                        } else if (addressFields.length >= 3) {
                            // three or more fields: the non-empty second and third fields
                            // are combined into the city
                            //
                            if (!addressFields[1].equals("") && !addressFields[2].equals("")) {
                                city = addressFields[1] + ", " + addressFields[2];
                            } else if (!addressFields[1].equals("")) {
                                city = addressFields[1];
                            } else {
                                city = addressFields[2];
                            }
                        }


                        // Later positions map in order: the fourth to region, the fifth to
                        // postcode, the sixth to additional info and the seventh to country;
                        // fields beyond the seventh are ignored.
                        if (addressFields.length >= 4) {
                            region = addressFields[3];
                        }

                        if (addressFields.length >= 5) {
                            postcode = addressFields[4];
                        }
                        if (addressFields.length >= 6) {
                            additionalInfo = addressFields[5];
                        }
                        if (addressFields.length >= 7) {
                            country = addressFields[6];
                        }
                        Address address = new Address(street, additionalInfo, country, region,
                                city, postcode, country, region);
                        leadFromScan.setWorkAddress(address);
                    }
                    break;
                case EMAIL:
                    leadFromScan.setEmail(split[1]);
                    break;
            }
        }
        // Set after parsing, so the lead keeps the input including the prefix.
        leadFromScan.setRawScannedBadgeText(text);
        return leadFromScan;
    }

    public static boolean matches(String text) {
        // Case-sensitive check; a lead with no scanned text (manual entry) is no meCard.
        return text != null && text.startsWith("MECARD:");
    }

}
