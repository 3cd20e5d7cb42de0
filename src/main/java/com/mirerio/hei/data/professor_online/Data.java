package com.mirerio.hei.data.professor_online;

/**
 * The "data" block of ProfessorBean; nothing reads its values.
 */
public class Data {

}
