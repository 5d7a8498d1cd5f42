package utils

/** Marks a type whose names must stay as written (enum constants and beans read by name). */
interface NoProguard
