/*
 * Names one schedule day; ScheduleAdapter shows dayNameId when the language is "id" and dayNameEn
 * otherwise.
 */
package app.jadwal.schedule;

public class ScheduleItem {

    public String dayNameId;

    public String dayNameEn;


}
