/*
 * Holds the parsed role-and-department answer. result carries the user's profile and belonging
 * department, and deptList pairs each department code and name with a role code and name.
 */
package com.quarinex.main.main.model;

import java.io.Serializable;
import java.util.List;

/** The content of the role and department call: the user's belonging department and its roles per department. */
public class LSUserRoleDeptModel implements Serializable {
    /**
     * There is no setter; the field starts null and is read only through getResult.
     */
    private LSUserRoleDeptResult result;

    public LSUserRoleDeptResult getResult() {
        return result;
    }

    /**
     * Its fields have only getters. The belonging department is given by both code and name, next
     * to the user's name, mobile, company and head picture link.
     */
    public static class LSUserRoleDeptResult implements Serializable {
        private String belongingDeptCode;
        private String belongingDeptName;
        private String companyName;
        private String name;
        private String mobile;
        private String headPicUrl;
        private List<LSUserDeptDetail> deptList;

        public String getBelongingDeptCode() {
            return belongingDeptCode;
        }

        public String getBelongingDeptName() {
            return belongingDeptName;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getHeadPicUrl() {
            return headPicUrl;
        }

        public List<LSUserDeptDetail> getDeptList() {
            return deptList;
        }
    }

    /**
     * One list entry: a department and the role held within it, each given as a code and a name.
     */
    public static class LSUserDeptDetail implements Serializable {
        private String deptCode;
        private String deptName;
        private String roleCode;
        private String roleName;

        public String getDeptCode() {
            return deptCode;
        }

        public String getDeptName() {
            return deptName;
        }

        public String getRoleCode() {
            return roleCode;
        }

        public String getRoleName() {
            return roleName;
        }
    }
}
