package com.obrinex.swissjust.model.country;

import com.obrinex.swissjust.model.messages.CountryResponse;

/**
 * Answer of country/structure, which has the same shape as message/countryStructure.
 */
public class StructureCountry extends CountryResponse {
}
