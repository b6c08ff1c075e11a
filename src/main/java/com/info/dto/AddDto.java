package com.info.dto;

/** An entry of the splash screen's list, which is only ever cleared. */
public class AddDto {
}
